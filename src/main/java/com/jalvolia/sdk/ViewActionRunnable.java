/*
 * Bundles a receiver, one argument and a branch number into a Runnable so that one of twenty-two
 * two-argument static helpers runs when run is called. The helpers cover task queues, camera1
 * control, session control, sensors, views, pre-session work and navigation. Both object fields
 * are typed only as Object and are cast inside run, so a wrong pairing of objects and branch is
 * found only at run time, not at construction.
 */
package com.jalvolia.sdk;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.view.View;
import android.view.ViewGroup;

// Runs one of several actions, chosen by branch; the first constructor argument is the receiver.
public final class ViewActionRunnable implements Runnable {
    public final int branch;
    public final Object target;
    public final Object task;

    /**
     * The first argument is stored in task and the second in target, and run always passes task to
     * the helper first. For example, new ViewActionRunnable(queue, job, 0) later calls
     * TaskQueue.enqueue(queue, job); a type that does not fit the branch fails with
     * ClassCastException only when run executes.
     */
    public ViewActionRunnable(Object first, Object second, int i) {
        this.branch = i;
        this.task = first;
        this.target = second;
    }

    @Override
    public final void run() {
        // In most branches task is an instance of the class whose helper is called, but not in all
        // of them. Branch 16 expects a Context in task, and the default expects a
        // ResultQueue.Handler in task with a ResultQueue.Item in target. Branch 10 takes a
        // SensorMonitor in both fields. Any value above 20, or below 0, goes to the default.
        switch (this.branch) {
            case 0:
                TaskQueue.enqueue((TaskQueue) this.task, (Runnable) this.target);
                return;
            case 1:
                Camera1Controller.applyFocusArea((Camera1Controller) this.task, (Rect) this.target);
                return;
            case 2:
                Camera1Controller.reportError((Camera1Controller) this.task, (StackTraceElement[]) this.target);
                return;
            case 3:
                Camera1Controller.attachPreview((Camera1Controller) this.task, (ViewGroup) this.target);
                return;
            case 4:
                SessionController.attachView((SessionController) this.task, (View) this.target);
                return;
            case 5:
                SessionController.handleEvent((SessionController) this.task, (SessionEvent) this.target);
                return;
            case 6:
                SessionController.postToUi((SessionController) this.task, (Runnable) this.target);
                return;
            case 7:
                ScreenTransition.runTransition((ScreenTransition) this.task, (Runnable) this.target);
                return;
            case 8:
                SessionActivityAnimator.animateActivity((SessionActivityAnimator) this.task, (JalvoLiaSessionActivity) this.target);
                return;
            case 9:
                SensorMonitor.registerSensor((SensorMonitor) this.task, (Sensor) this.target);
                return;
            case 10:
                SensorMonitor.copyReadings((SensorMonitor) this.task, (SensorMonitor) this.target);
                return;
            case 11:
                StatusMessageView.setMessage((StatusMessageView) this.task, (String) this.target);
                return;
            case 12:
                CallbackDispatcher.notifyCallback((CallbackDispatcher) this.task, (BaseFragment.Callback) this.target);
                return;
            case 13:
                PreSessionManager.startPreSession((PreSessionManager) this.task, (Context) this.target);
                return;
            case 14:
                PreSessionManager.processData((PreSessionManager) this.task, (byte[]) this.target);
                return;
            case 15:
                AnimationView.playAnimation((AnimationView) this.task, (AnimatorSet) this.target);
                return;
            case 16:
                NavigatorName.navigate((Context) this.task, (NavigatorEntry) this.target);
                return;
            case 17:
                OverlayController.showOverlay((OverlayController) this.task, (View) this.target);
                return;
            case 18:
                BackgroundWorker.execute((BackgroundWorker) this.task, (Runnable) this.target);
                return;
            case 19:
                MessagePresenter.displayText((MessagePresenter) this.task, (String) this.target);
                return;
            case 20:
                ResultQueue.dispatch((ResultQueue) this.task, (ResultQueue.Handler) this.target);
                return;
            default:
                ResultQueue.deliver((ResultQueue.Handler) this.task, (ResultQueue.Item) this.target);
                return;
        }
    }
}
