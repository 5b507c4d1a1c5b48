package contract

import app.auth.AuthEvent

/**
 * The liveness check has no attempts left.
 */
object ZeroAttempt : AuthEvent()
