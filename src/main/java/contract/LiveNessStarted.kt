package contract

import app.auth.AuthEvent

/**
 * The liveness session was asked for.
 */
object LiveNessStarted : AuthEvent()
