package app.liveness

// Emits a one-off effect into the view model's effect stream.
suspend fun <State : UiState, Action : UiAction, Effect : UiEffect> MviViewModel<State, Action, Effect>.EmitEffectCoroutine(effect: Effect) {
    // Runs in the caller's coroutine, so the caller waits until emit returns.
    effectFlow.emit(effect)
}
