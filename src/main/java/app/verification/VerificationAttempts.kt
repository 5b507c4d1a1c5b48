package app.verification

import th.co.landalio.dipchippoint.model.verification.Verification

/** Whether the verification has no card attempts left. */
fun isAttemptsExhausted(verification: Verification?): Boolean =
    (verification?.deviceCalvoVexConfig?.currentAttempt ?: 0) <= 0
