package app.liveness

import app.auth2.VerificationRepository
import app.common.ReaderState
import app.verification.isSuccessful
import cardreader.CardReaderErrorState
import cardreader.CardReaderRetry
import cardreader.CardReaderState
import cardreader.CardReaderStatus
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
    val res = (coroutine.repo as VerificationRepository).verifyIdCard(
        xTransactionID = xTransactionID,
        publicKey = null,
        idCardImage = File(coroutine.idCardFilePath),
        eform = null,
        thaiFirstName = idCardModel.nameTH,
        thaiLastName = idCardModel.lastNameTH,
        thaiTitle = idCardModel.titleTH,
        engFirstName = idCardModel.nameEN,
        engLastName = idCardModel.lastNameEN,
        citizenId = idCardModel.cid,
        birthDate = idCardModel.dob,
        dateOfIssue = idCardModel.dateOfIssue,
        expDate = idCardModel.exp,
        address = idCardModel.address,
        chipNo = idCardModel.chipId,
        bp1No = idCardModel.bp1No,
        entryId = null
    )
    if (res.isFailure) {
        // On a failed request the reader state is reset and a server error shown. The early return
        // skips the result handling below.
        coroutine.updateReaderState(ReaderState(1, false))
        coroutine.postState(CardReaderErrorState(CardReaderState.ServerError))
        return
    }

    val verifyIdCardModel = res.getOrNull()

    // The reader state gets the verification result before any screen state is posted.
    coroutine.updateReaderState(CardReaderResult(verifyIdCardModel, 0))

    // Verify Fail
    if (!verifyIdCardModel.isSuccessful()) {
        // Show Retry Screen
        if ((verifyIdCardModel?.nextProcess ?: "") == "deviceCalvoVex") {
            // Retry is offered only when the next process is "deviceCalvoVex". The attempt count
            // falls back to 0 when the config is missing.
            coroutine.postState(CardReaderRetry(verifyIdCardModel?.deviceCalvoVexConfig?.currentAttempt ?: 0))
        }
        // Show Verify ID Error
        else {
            // Any other next process, including null, shows the returned status instead.
            coroutine.postState(
                CardReaderStatus(
                    verifyIdCardModel?.status,
                    verifyIdCardModel?.nextProcess
                )
            )
        }
    }
    // Verified
    else {
        coroutine.postState(ShowCardVerifiedErrorWithRetry.instance)
    }
}
