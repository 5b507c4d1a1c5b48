/*
 * Sends a client request as a telemetry call through an inherited message handler and returns a
 * task for its result. A shared instance built once in the static block goes to every client's
 * base constructor. sendRequest builds a callback holder carrying the telemetry feature, schedules
 * a retry task only when the holder's count is nonzero and the navigator is enabled, then posts a
 * best-effort write call to the handler.
 */
package app.telemetry;

import app.util.ConcurrentQueue;

import app.analytics.StateHolderUtils;
import app.analytics.FontWrapper;

import app.core.ApiSettings;
import app.codec2.ReportCodec;

import app.client.ClientLogging;
import app.client.ClientRequest;

import app.futures.TaskFuture;
import app.tasks.TaskCompletionSource;
import app.tasks.RetryTask;

import android.content.Context;
import android.os.SystemClock;

import app.support.IndexedFunction;

import com.google.android.gms.common.Feature;

import java.util.concurrent.atomic.AtomicInteger;

import app.connection.ResultDispatcher;
import app.connection.CallbackRequest;
import app.connection.BestEffortWriteCall;
import app.connection.CallKey;
import app.dispatch.ClientResponse;
import app.dispatch.NavigatorName;
import app.connection.BottomSheetCallbackHolder;

import app.ipc.DispatchHandler;

public final class TelemetryClient extends ReportCodec {
    public static final FontWrapper instance;

    static {
        // Built once per class load, so every TelemetryClient shares this queue and counter
        // through instance.
        ConcurrentQueue concurrentQueue = new ConcurrentQueue(16);
        AtomicCounter atomicCounter = new AtomicCounter(0);
        instance = new FontWrapper(atomicCounter, concurrentQueue);
    }

    public TelemetryClient(Context context) {
        super(context, instance, ApiSettings.defaults);
    }

    public final TaskFuture sendRequest(ClientRequest clientRequest) {
        ResultDispatcher resultDispatcher;
        BottomSheetCallbackHolder bottomSheetCallbackHolder = new BottomSheetCallbackHolder();
        Feature[] features = new Feature[]{StateHolderUtils.telemetryFeature};
        bottomSheetCallbackHolder.features = features;
        bottomSheetCallbackHolder.flag = false;
        bottomSheetCallbackHolder.factory = new IndexedFunction(clientRequest, 28);
        // Copy of the holder built above; its count decides below whether a retry task is
        // scheduled at all.
        BottomSheetCallbackHolder builtHolder = new BottomSheetCallbackHolder(bottomSheetCallbackHolder, features, false, bottomSheetCallbackHolder.count);
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        NavigatorName navigatorName = navigator;
        // getClass() only forces an early NullPointerException if the inherited navigator is null.
        navigatorName.getClass();
        int i = builtHolder.count;
        DispatchHandler handler = navigatorName.key;
        TaskFuture task = taskCompletionSource.task;
        if (i != 0) {
            CallKey callKey = this.callKey;
            if (navigatorName.isEnabled()) {
                ClientLogging.logger().getClass();
                // Both wall-clock time and time since boot are captured when the dispatcher is
                // created.
                resultDispatcher = new ResultDispatcher(navigatorName, i, callKey, System.currentTimeMillis(), SystemClock.elapsedRealtime());
            } else {
                resultDispatcher = null;
            }
            // With the navigator disabled there is no dispatcher, so no retry task is scheduled
            // and only the write call below runs.
            if (resultDispatcher != null) {
                handler.getClass();
                CallbackRequest callbackRequest = new CallbackRequest(handler);
                task.getClass();
                RetryTask retryTask = new RetryTask(callbackRequest, resultDispatcher);
                task.scheduler.schedule(retryTask);
                task.start();
            }
        }
        // resultSink and callKey are fields inherited from ReportCodec.
        BestEffortWriteCall bestEffortWriteCall = new BestEffortWriteCall(builtHolder, taskCompletionSource, resultSink);
        AtomicInteger atomicInteger = navigatorName.sequence;
        // Message code 4 carries the write call plus the navigator's current sequence value;
        // taskCompletionSource rides inside the call, so the returned task is settled later by
        // whoever handles the message, not here.
        handler.sendMessage(handler.obtainMessage(4, new ClientResponse(bestEffortWriteCall, atomicInteger.get(), this)));
        return task;
    }
}
