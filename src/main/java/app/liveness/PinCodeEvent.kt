package app.liveness

/**
 * What the PIN screen's view model reports: the OTP has expired (the screen goes back), or the
 * server refused a request (the failure dialog). The screen reads them by ordinal, in this order.
 */
enum class PinCodeEvent {
    PinCodeExpired,
    ServerError
}
