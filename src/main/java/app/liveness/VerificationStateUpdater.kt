package app.liveness

/**
 * Suspends while the event is published; no state is changed here directly.
 */
suspend fun EventViewModel.updateVerificationState(event: ViewEvent) {
    // Publishes the event to the view model's event stream.
    events.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(event)
}
