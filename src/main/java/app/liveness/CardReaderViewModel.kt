/*
 * Drives a USB ID-card reader through intents handled by an MVI view model, updating screen state
 * with setState and sending one-shot events with setEffect. Setup wires the reader's card
 * listener, USB manager, permission PendingIntent and broadcast receiver. Connect opens the first
 * listed device, a read request records the verification id and starts a scan, and submit
 * base64-encodes the saved card image and launches verification on the IO dispatcher.
 * SetupCardReader must run before the other intents, and onCleared unregisters the receiver and
 * deletes the image file.
 */
package app.liveness

import analytics.Analytics
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Build
import androidx.lifecycle.viewModelScope
import cardreader.CardReaderSetupBase
import cardreader.CardReaderIntent
import cardreader.CardReaderState
import cardreader.ConnectReader
import cardreader.ReaderState
import cardreader.ReaderStateEvent
import cardreader.ReadIdCardAction
import cardreader.ResetReader
import cardreader.SetupCardReader
import cardreader.SubmitCalvoVex
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import usbreader.UsbCardReader
import usbreader.UsbCardReaderImpl
import util.ContextUtils
import app.auth2.VerificationRepository2

/**
 * cardReader must be a UsbCardReaderImpl. The setup branch casts it outside any try, so a
 * different implementation throws there, while the connect branch turns the same failure into
 * ConnectCardError.
 */
class CardReaderViewModel(
    val repo: VerificationRepository2,
    val cardReader: UsbCardReader
) : MviViewModel<CardReaderState, CardReaderIntent, CardReaderSetupBase>(
    initialState = CardReaderState.DEFAULT
) {
    /**
     * This is set only by SetupCardReader, which must run before SubmitCalvoVex or onCleared read
     * it.
     */
    lateinit var idCardFilePath: String

    val TAG = "CardReaderViewModel"

    /**
     * Holds the call that removes the receiver registered in setup, so a later setup or onCleared
     * can unregister it; null when none is held.
     */
    private var unregisterUsbReceiver: (() -> Unit)? = null

    override suspend fun processIntent(intent: CardReaderIntent) {
        when (intent) {
            is SetupCardReader -> {
                // The path sits in the app's private files directory, and submit and onCleared
                // both use it.
                idCardFilePath = "${intent.context.filesDir.path}/reader_id_card_image.png"

                Analytics.log(TAG)
                val reader = cardReader as UsbCardReaderImpl
                // Runs whenever the reader delivers a card model, pushing that model into state.
                reader.cardListener = { model ->
                    setState { CardReaderState.copy(this, false, null, "", null, model, null, 47) }
                }
                val context = reader.context
                reader.usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
                val action = reader.actionUsbPermission
                val usbIntent = Intent(action)
                usbIntent.setPackage(context.packageName)
                // FLAG_MUTABLE lets the system add the USB device and permission-result extras
                // when it sends this broadcast.
                reader.permissionIntent =
                    PendingIntent.getBroadcast(context, 0, usbIntent, PendingIntent.FLAG_MUTABLE)
                // Registration happens only when a host is found for the setup context; otherwise
                // no USB broadcasts reach the reader.
                if (ContextUtils.findHost(intent.context) != null) {
                    val filter = IntentFilter()
                    filter.addAction(action)
                    filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
                    filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
                    val receiver = reader.usbReceiver
                    // Removing any earlier registration first keeps a repeated setup from leaving
                    // a second receiver registered.
                    unregisterUsbReceiver?.invoke()
                    unregisterUsbReceiver = null
                    // From API 33, receivers registered at runtime must declare export status;
                    // NOT_EXPORTED blocks broadcasts from other apps.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
                    } else {
                        context.registerReceiver(receiver, filter)
                    }
                    unregisterUsbReceiver = { context.unregisterReceiver(receiver) }
                }
            }
            is ConnectReader -> {
                Analytics.log(TAG)

                try {
                    val reader = cardReader as UsbCardReaderImpl
                    // Only the first attached device is connected
                    reader.getDeviceList().firstNotNullOf { (_, device) ->
                        reader.connectListener = {
                            setEffect(ReaderStateEvent(ReaderState.Connected))
                        }
                        // A null device is skipped without connecting, yet the search still ends
                        // at this first entry.
                        if (device != null) {
                            reader.device = device
                            reader.openDevice()
                        }
                        // Returning the non-null Unit makes firstNotNullOf stop after the first
                        // entry, while an empty device list throws NoSuchElementException.
                        Unit
                    }
                } catch (e: Exception) {
                    // A failed cast, an empty device list and an openDevice failure all end up as
                    // this single event.
                    setEffect(ReaderStateEvent(ReaderState.ConnectCardError))
                }
            }
            is ReadIdCardAction -> {
                // The verification id is stored in state before the scan task starts.
                setState { CardReaderState.copy(this, false, null, intent.verificationId, null, null, null, 59) }
                UsbDeviceScanTask(this, 1).invoke()
            }
            is SubmitCalvoVex -> {
                val verificationId = intent.verificationId

                Analytics.log(TAG)
                setState { CardReaderState.copy(this, true, null, verificationId, null, null, null, 58) }

                // With no card model in state, submit only sets state and starts no verification.
                state.value.thaiIDModel?.let { idCard ->
                    viewModelScope.launch(Dispatchers.IO) {
                        val base64Image = withContext(Dispatchers.IO) {
                            FileUtils.fileToBase64(idCardFilePath)
                        }

                        Analytics.log(TAG)
                        verifyIdCardCoroutine(this@CardReaderViewModel, verificationId, idCard)
                    }
                }
            }
            is ResetReader -> setState { CardReaderState.DEFAULT }
        }
    }

    override fun onCleared() {
        // Unregistering here stops broadcasts from reaching the reader after the view model is
        // gone.
        unregisterUsbReceiver?.invoke()
        unregisterUsbReceiver = null
        val file = File(idCardFilePath)
        // The saved card image is removed when the view model is cleared, so it only exists
        // between setup and this point.
        if (file.exists()) {
            file.delete()
        }
    }
}
