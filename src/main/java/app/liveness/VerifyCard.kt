package app.liveness

import app.reader.CardReaderError
import cardreader.CardReaderSetupBase
import cardreader.ShowCardReadErrorWithRetry
import cardreader.ShowCardVerifiedErrorWithRetry
import app.verification.isAttemptsExhausted

suspend fun CardReaderViewModel.verifyCard() {
    val result = repo.requestOtp(args.cardNumber)
    // Cleared before branching, so every path below leaves loading off.
    updateState { it.copy(isLoading = false) }

    if (result.isSuccess) {
        val verification = result.getOrNull()
        updateState { it.copy(verification = verification) }
        val attempt = verification?.deviceCalvoVexConfig?.currentAttempt
        // A null verification or a missing attempt count is reported as an unreadable card, not a
        // server error.
        if (attempt != null) {
            if (!isAttemptsExhausted(verification)) {
                val attempts = verification.deviceCalvoVexConfig?.currentAttempt ?: 0
                processIntent(ShowCardReadErrorWithRetry(attempts))
            } else {
                processIntent(ShowCardVerifiedErrorWithRetry)
            }
        } else {
            processIntent(CardReaderError(CardReaderSetupBase.CanNotRead))
        }
    } else {
        updateState { it.copy(isLoading = false) }
        processIntent(CardReaderError(CardReaderSetupBase.ServerError))
    }
}
