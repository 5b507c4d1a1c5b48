/*
 * Fetches the verification for the current verification id and updates the card reader state. It
 * then emits one error-dialog effect chosen by the outcome: a retry dialog with the attempt count
 * while attempts remain, a verified-error retry once they are exhausted, a cannot-read error when
 * no attempt count exists, or a server error when the fetch fails.
 */
package app.liveness

import cardreader.CardReaderError
import cardreader.CardReaderState
import cardreader.ShowCommonErrorDialog
import cardreader.ShowCardReadErrorWithRetry
import cardreader.ShowCardVerifiedErrorWithRetry
import app.verification.isAttemptsExhausted
import th.co.landalio.dipchippoint.model.ReadCardFailed

suspend fun CardReaderViewModel.verifyCard() {
    val result = repo.getVerification(state.value.verificationId, ReadCardFailed())
    setState { CardReaderState.copy(this, false, null, "", null, null, null, 62) }

    if (result.isSuccess) {
        val verification = result.getOrNull()
        setState { CardReaderState.copy(this, false, null, "", verification, null, null, 55) }
        val attempt = verification?.deviceCalvoVexConfig?.currentAttempt
        // A null verification or a missing attempt count falls through to the cannot-read dialog.
        if (attempt != null) {
            if (!isAttemptsExhausted(verification)) {
                val attempts = verification.deviceCalvoVexConfig?.currentAttempt ?: 0
                setEffect(ShowCardReadErrorWithRetry(attempts))
            } else {
                setEffect(ShowCardVerifiedErrorWithRetry.instance)
            }
        } else {
            setEffect(ShowCommonErrorDialog(CardReaderError.CanNotRead))
        }
    } else {
        setState { CardReaderState.copy(this, false, null, "", null, null, null, 62) }
        setEffect(ShowCommonErrorDialog(CardReaderError.ServerError))
    }
}
