/*
 * Hands a view event straight to the event view model's onEvent handler.
 */
package app.liveness

suspend fun EventViewModel.readVerificationStage(event: ViewEvent) {
    onEvent(event)
}
