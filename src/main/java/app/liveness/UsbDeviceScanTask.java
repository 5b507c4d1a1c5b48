package app.liveness;

import android.hardware.usb.UsbDevice;

import app.analytics.Analytics;
import app.font.FontState;
import kotlin.jvm.functions.Function0;
import app.lambda.FunctionBase;
import app.logsync.LogSyncer;
import app.security.SecurityInitLambda;
import app.security.SyncPriority;
import usb.reader.UsbReader;

import java.util.Iterator;
import java.util.Map;

import app.liveness2.ApiAvailabilityHelper;

/**
 * taskId selects the action. 0 connects the first listed USB device. Any other value either reads
 * the card or reconnects.
 */
public final class UsbDeviceScanTask extends FunctionBase implements Function0 {
    public final int taskId;
    public final MviViewModel viewModel;

    public UsbDeviceScanTask(MviViewModel mviViewModel, int i) {
        super(0);
        this.taskId = i;
        this.viewModel = mviViewModel;
    }

    public final void runStep() {
        switch (this.taskId) {
            case 0:
                UsbReader usbReader = (UsbReader) this.viewModel.repo;
                Iterator it = usbReader.getDevices().entrySet().iterator();
                // Only the first attached device is tried.
                if (it.hasNext()) {
                    UsbDevice usbDevice = (UsbDevice) ((Map.Entry) it.next()).getValue();
                    UsbReader usbReader2 = (UsbReader) this.viewModel.repo;
                    // The held device is cleared before the new one is made pending, even when the
                    // entry's value turns out to be null.
                    usbReader2.device = null;
                    if (usbDevice != null) {
                        usbReader2.pendingDevice = usbDevice;
                        usbReader2.connect();
                        return;
                    }
                }
                return;
            default:
                // When already connected, this logs the session and queues the card read.
                // Otherwise it starts a connection and moves the state on without reading.
                if (((UsbReader) this.viewModel.repo).connected) {
                    Analytics.logEvent(this.viewModel.sessionKey);
                    MviViewModel owner = this.viewModel;
                    LogSyncer.enqueue(ApiAvailabilityHelper.buildRequest(owner), SyncPriority.DEFAULT_PRIORITY, 0, new ReadCardCoroutine(owner, null), 2);
                    return;
                }
                ((UsbReader) this.viewModel.repo).connect();
                this.viewModel.updateState(SecurityInitLambda.ModuleSix);
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both task kinds return the same FontState.VALUE after running their step.
        FontState fontState = FontState.VALUE;
        switch (this.taskId) {
            case 0:
                runStep();
                return fontState;
            default:
                runStep();
                return fontState;
        }
    }
}
