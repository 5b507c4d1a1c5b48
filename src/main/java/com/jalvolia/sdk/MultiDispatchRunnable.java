/*
 * Packs up to three untyped objects with a mode, so one Runnable class can carry any of eleven
 * deferred calls, from timer tasks to SDK initialization, JSON handling and result delivery. Each
 * branch casts the stored objects to the types its target method takes, so the caller must supply
 * them in the order that branch expects. A mismatch throws ClassCastException only when run
 * executes.
 */
package com.jalvolia.sdk;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public final class MultiDispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int mode;

    /**
     * Values are stored as given, with no type check here, and a null passes any cast and reaches
     * the handler as null.
     */
    public MultiDispatchRunnable(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // mode selects the handler; the stored objects are passed in constructor order
        switch(this.mode) {
            case 0:
                TimerHelper.runTimerTask((Timer) this.first, (TimerTask) this.second, (Runnable) this.third);
                return;
            case 1:
                MessageRelay.relayMessage((MessageRelay.Source) this.first, (MessageRelay.Sink) this.second, (String) this.third);
                return;
            case 2:
                TouchHandler.handleIdScanStep((TouchHandler) this.first, (Context) this.second, (IdScanStepHandler) this.third);
                return;

            case 3:
                // Only this branch takes a String as its first object. The Context is second here
                // but third in mode 8, so the positions must be checked per branch.
                SdkInitializer.completeInitialization((String) this.first, (Context) this.second, (JalvoLiaSDK.InitializeCallback) this.third);
                return;

            case 4:
                IdScanStepHandler.runWithNavigatorCallback((IdScanStepHandler) this.first, (String) this.second, (NavigatorName.Callback) this.third);
                return;
            case 5:
                IdScanStepHandler.runWithBytesSource((IdScanStepHandler) this.first, (String) this.second, (IdScanStepHandler.IdScanBytesSource) this.third);
                return;
            case 6:
                IdScanStepHandler.handleStepResult((IdScanStepHandler) this.first, (StepResult) this.second, (String) this.third);
                return;
            case 7:
                Event.dispatchEvent((Event) this.first, (Context) this.second, (EventPayload) this.third);
                return;
            case 8:
                NavigatorName.navigate((NavigationRequest) this.first, (NavigationTarget) this.second, (Context) this.third);
                return;
            case 9:
                JsonHandler.handleJson((JsonHandler) this.first, (Context) this.second, (JSONObject) this.third);
                return;
            // Mode 10 and any unmatched value deliver a result.
            default:
                ResultDispatcher.deliverResult((ResultDispatcher) this.first, (ResultDispatcher.Listener) this.second, (DispatchResult) this.third);
                return;
        }
    }
}
