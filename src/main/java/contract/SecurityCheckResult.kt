package contract

import app.auth.ScreenEvent

/**
 * The outcome of a security detection, sent to the backend: the detected item's name, or
 * NO_DETECTION.
 */
data class SecurityCheckResult(val item: String) : ScreenEvent()
