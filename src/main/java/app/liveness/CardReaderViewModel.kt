package app.liveness

import analytics.Analytics
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Build
import androidx.lifecycle.viewModelScope
import cardreader.CardReaderEffect
import cardreader.CardReaderIntent
import cardreader.CardReaderState
import cardreader.ConnectReader
import cardreader.ReaderErrorEffect
import cardreader.ReaderErrorType
import cardreader.ResetReader
import cardreader.SetupCardReader
import cardreader.ShowError
import cardreader.SubmitCalvoVex
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import usbreader.UsbCardReader
import usbreader.UsbCardReaderImpl
import util.ContextUtils
import app.auth2.VerificationRepository2

class CardReaderViewModel(
    private val repo: VerificationRepository2,
    private val cardReader: UsbCardReader
) : MviViewModel<CardReaderState, CardReaderIntent, CardReaderEffect>(
    initialState = CardReaderState.Initial
) {
    /**
     * This is set only by SetupCardReader, which must run before SubmitCalvoVex or onCleared read
     * it.
     */
    private lateinit var idCardFilePath: String

    private val TAG = "CardReaderViewModel"

    override suspend fun processIntent(intent: CardReaderIntent) {
        when (intent) {
            is SetupCardReader -> {
                // The file name is fixed, so each setup points at the same single image file.
                idCardFilePath = "${intent.context.filesDir.path}/reader_id_card_image.png"

                Analytics.log(TAG)
                // This cast throws ClassCastException unless the injected reader is a
                // UsbCardReaderImpl. The same holds in ConnectReader.
                val reader = cardReader as UsbCardReaderImpl
                reader.cardListener = { model ->
                    setState { copy(model = model) }
                }
                val context = reader.context
                reader.usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
                val action = reader.actionUsbPermission
                val usbIntent = Intent(action)
                usbIntent.setPackage(context.packageName)
                // FLAG_MUTABLE lets UsbManager add the device and grant result to the intent. The
                // package set above makes it explicit, which newer Android requires for mutable
                // PendingIntents.
                reader.permissionIntent =
                    PendingIntent.getBroadcast(context, 0, usbIntent, PendingIntent.FLAG_MUTABLE)
                // Without a host, no receiver is registered, so permission and attach or detach
                // broadcasts go unheard.
                if (ContextUtils.findHost(context) != null) {
                    val filter = IntentFilter()
                    filter.addAction(action)
                    filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
                    filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
                    val receiver = reader.usbReceiver
                    // From Android 13, runtime receivers must declare their export state.
                    // RECEIVER_NOT_EXPORTED keeps other apps from sending the permission action.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
                    } else {
                        context.registerReceiver(receiver, filter)
                    }
                }
            }
            is ConnectReader -> {
                val readerId = intent.readerId

                Analytics.log(TAG)
                setState { copy(readerId = readerId) }

                try {
                    val reader = cardReader as UsbCardReaderImpl
                    // Only the first attached device is connected
                    reader.getDeviceList().firstNotNullOf { (_, device) ->
                        reader.connectListener = {
                            setState { copy(isConnected = true) }
                        }
                        if (device != null) {
                            reader.device = device
                            reader.openDevice()
                        }
                        Unit
                    }
                } catch (e: Exception) {
                    setState { copy(isConnected = false) }
                    sendEffect(ReaderErrorEffect(ReaderErrorType.ConnectCardError))
                }
            }
            is SubmitCalvoVex -> {
                val verificationId = intent.verificationId

                Analytics.log(TAG)
                setState { copy(verificationId = verificationId) }

                // Nothing is submitted until the card listener has stored a model.
                state.value.model?.let { idCard ->
                    viewModelScope.launch(Dispatchers.IO) {
                        val base64Image = withContext(Dispatchers.IO) {
                            FileUtils.fileToBase64(idCardFilePath)
                        }

                        Analytics.log(TAG)
                        repo.verifyIdCard(
                            verificationId = verificationId,
                            model = idCard,
                            photo2 = base64Image,
                            compareFaceImage = true,
                            base64Image = idCard.base64Image!!,
                        ).validate().fold(
                            onFailure = { error ->
                                setState { copy(error = error) }
                                sendEffect(ShowError(error))
                            },
                            onSuccess = { likeness ->
                                setState { copy(likeness = likeness) }
                            }
                        )
                    }
                }
            }
            is ResetReader -> setState { CardReaderState.Initial }
        }
    }

    override fun onCleared() {
        // This removes the card image so it does not outlive the screen.
        val file = File(idCardFilePath)
        if (file.exists()) {
            file.delete()
        }
    }
}
