package app.liveness

/**
 * The step whose answer handleNextCalvoVexStep routes: the OTP request after the QR scan, the
 * OTP login or the liveness check, the card submission, or a failure.
 */
enum class LivenessDeviceType {
    RegisterOTP, LiveNess, CalvoVex, Failed
}
