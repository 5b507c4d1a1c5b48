/*
 * Zero-argument task for CardReaderViewModel whose taskId picks one of two USB card-reader steps,
 * both run through runStep. Task 0 opens the first attached USB device through the view model's
 * UsbCardReaderImpl. Any other id either launches a ReadCardCoroutine in the view model scope when
 * the reader is connected, or requests a reader connection and resets the UI state to Idle.
 */
package app.liveness;

import android.hardware.usb.UsbDevice;

import analytics.Analytics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import cardreader.CardReaderState;
import cardreader.CardReaderUiState;
import cardreader.ConnectReader;
import kotlinx.coroutines.CoroutineStart;
import usbreader.UsbCardReaderImpl;

import java.util.Iterator;
import java.util.Map;

import androidx.lifecycle.ViewModelKt;

public final class UsbDeviceScanTask extends Lambda implements Function0 {
    public final int taskId;
    public final CardReaderViewModel viewModel;

    public UsbDeviceScanTask(CardReaderViewModel mviViewModel, int i) {
        super(0);
        this.taskId = i;
        this.viewModel = mviViewModel;
    }

    public final void runStep() {
        switch (this.taskId) {
            case 0:
                // Requires getCardReader to return a UsbCardReaderImpl; any other type throws
                // ClassCastException here.
                UsbCardReaderImpl usbReader = (UsbCardReaderImpl) this.viewModel.getCardReader();
                Iterator it = usbReader.getDeviceList().entrySet().iterator();
                // Only the first attached device is tried.
                if (it.hasNext()) {
                    UsbDevice usbDevice = (UsbDevice) ((Map.Entry) it.next()).getValue();
                    UsbCardReaderImpl usbReader2 = (UsbCardReaderImpl) this.viewModel.getCardReader();
                    // The current device is cleared before the new one is set as pending, and it
                    // stays cleared if the map value is null.
                    usbReader2.device = null;
                    if (usbDevice != null) {
                        usbReader2.pendingDevice = usbDevice;
                        usbReader2.openDevice();
                        return;
                    }
                }
                return;
            default:
                if (((UsbCardReaderImpl) this.viewModel.getCardReader()).connected) {
                    Analytics.log(this.viewModel.getTAG());
                    CardReaderViewModel owner = this.viewModel;
                    // The read runs asynchronously in the view model scope, so runStep returns
                    // before the card is read.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(owner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReadCardCoroutine(owner, null));
                    return;
                }
                // When the reader is not connected, the ConnectReader intent is sent first, then
                // the state is copied back to Idle with an empty string.
                this.viewModel.onIntent(ConnectReader.instance);
                this.viewModel.setState(state -> CardReaderState.copy(state, false, CardReaderUiState.Idle, "", null, null, null, 61));
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both task kinds return the same Unit.INSTANCE after running their step.
        switch (this.taskId) {
            case 0:
                runStep();
                return Unit.INSTANCE;
            default:
                runStep();
                return Unit.INSTANCE;
        }
    }
}
