package app.liveness

import app.auth2.VerificationRepository
import app.verification.isAttemptsExhausted
import cardreader.CalvoVexDone
import cardreader.CardReaderError
import cardreader.CardReaderState
import cardreader.ShowCardNotMatchErrorWithRetry
import cardreader.ShowCommonErrorDialog
import cardreader.ShowCardVerifiedErrorWithRetry
import java.io.File
import th.co.landalio.dipchippoint.model.THIDModel

suspend fun verifyIdCardCoroutine(
    coroutine: CardReaderViewModel,
    xTransactionID: String,
    idCardModel: THIDModel
) {
    // Only the card fields and image file are sent. Public key, eform and entry id are always null
    // here.
    val res = (coroutine.repo as VerificationRepository).submitFaceVerification(
        tokenizer = xTransactionID,
        faceImageCompare = null,
        faceImage = File(coroutine.idCardFilePath),
        remark = null,
        firstNameTH = idCardModel.nameTH,
        lastNameTH = idCardModel.lastNameTH,
        title = idCardModel.titleTH,
        firstNameEng = idCardModel.nameEN,
        lastNameEng = idCardModel.lastNameEN,
        citizenId = idCardModel.CID,
        birthDateText = idCardModel.dob,
        effectiveDateText = idCardModel.dateOfIssue,
        expireDateText = idCardModel.exp,
        addressText = idCardModel.address,
        chipNo = idCardModel.chipId,
        bp1No = idCardModel.bp1No,
        insight = null
    )
    if (res.isFailure) {
        // On a failed request the reader state is reset and a server error shown. The early return
        // skips the result handling below.
        coroutine.setState { CardReaderState.copy(this, false, null, "", null, null, null, 62) }
        coroutine.setEffect(ShowCommonErrorDialog(CardReaderError.ServerError))
        return
    }

    val verifyIdCardModel = res.getOrNull()

    // The reader state gets the verification result before any screen state is posted.
    coroutine.setState { VerificationStateFunction(verifyIdCardModel, 0).invoke(this) as CardReaderState }

    // Attempts left
    if (!isAttemptsExhausted(verifyIdCardModel)) {
        // Show Retry Screen
        if ((verifyIdCardModel?.nextProcess ?: "") == "deviceCalvoVex") {
            // Retry is offered only when the next process is "deviceCalvoVex". The attempt count
            // falls back to 0 when the config is missing.
            coroutine.setEffect(ShowCardNotMatchErrorWithRetry(verifyIdCardModel?.deviceCalvoVexConfig?.currentAttempt ?: 0))
        }
        // Next step by the answer
        else {
            // Any other next process, including null, goes with the returned status to the main
            // view model.
            coroutine.setEffect(
                CalvoVexDone(
                    verifyIdCardModel?.status,
                    verifyIdCardModel?.nextProcess
                )
            )
        }
    }
    // No attempts left
    else {
        coroutine.setEffect(ShowCardVerifiedErrorWithRetry.instance)
    }
}
