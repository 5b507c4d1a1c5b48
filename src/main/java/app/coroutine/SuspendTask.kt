package app.coroutine

import scope.Button

// Runs the outer object's service call for the captured state and returns its result.
class SuspendTask(
    private val outer: Pixels,
    private val state: TagReader,
) {
    suspend fun run(scope: Button): Any? {
        // The result is passed back untyped and may be null.
        return outer.service.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(state)
    }
}
