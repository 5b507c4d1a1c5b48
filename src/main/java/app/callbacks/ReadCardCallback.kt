package app.callbacks

import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import app.liveness.CardReaderViewModel
import app.liveness.ReadCardFailedCoroutine
import app.security.Logger
import cardreader.CardReaderState
import cardreader.CardReaderUiState
import kotlinx.coroutines.launch
import th.co.landalio.dipchippoint.model.IDCardInformation
import th.co.landalio.dipchippoint.model.THIDModel
import usbreader.UsbCardReader

/**
 * Where a card read ends: a read card is shown with its Thai title and names and the photo that
 * the reader wrote to the view model's image file; a failed read is reported to the backend.
 */
class ReadCardCallback(private val viewModel: CardReaderViewModel) : UsbCardReader.ReadCallback {

    override fun onSuccess(model: THIDModel) {
        val image = BitmapFactory.decodeFile(viewModel.idCardFilePath)
        // Keeps the verification id and the verification (mask 4 + 8).
        viewModel.setState {
            CardReaderState.copy(this, false, CardReaderUiState.ChangedState, "", null, model,
                IDCardInformation(model.titleTH, model.nameTH, model.lastNameTH, image), 12)
        }
    }

    override fun onFailure(error: Throwable) {
        Logger.log(viewModel.TAG, "handleReadCardFailed ${error.message}")
        viewModel.viewModelScope.launch(block = ReadCardFailedCoroutine(viewModel))
    }
}
