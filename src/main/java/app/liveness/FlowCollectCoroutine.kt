package app.liveness

// Emits a one-off effect into the view model's effect stream.
suspend fun <State : ViewState, Action : ViewIntent, Effect : ViewEffect> MviViewModel<State, Action, Effect>.EmitEffectCoroutine(effect: Effect) {
    // Runs in the caller's coroutine, so the caller waits until the effect is taken.
    effectChannel.send(effect)
}
