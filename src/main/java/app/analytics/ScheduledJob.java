/*
 * Timer task whose mode picks the job run on its target. Mode 0 ends an HTTP report task, mode 1
 * tears down a reader stage's timers and flushes a pending send, and any other mode finishes an
 * upload task. The target is cast by mode, so target and mode must match; the one-argument
 * constructor always pairs a ReaderStage with mode 1.
 */
package app.analytics;

import android.os.SystemClock;

import java.util.TimerTask;

public final class ScheduledJob extends TimerTask {
    public final Object target;
    public int mode;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final HttpReportTask task = ((FontWrapper)this.target).task;
                System.currentTimeMillis();
                final long startTime = task.startTime;
                // Code 629 is set before dispatchReport so the dispatched report carries it.
                task.responseCode = 629;
                task.dispatchReport();
                final Object object = task.lock;
                // Set under the task's lock so threads synchronizing on it see the change.
                synchronized(object){
                    task.finished = true;
                }
                // Only a task not yet cancelled gets a closer; disconnecting runs on its own
                // thread so this timer thread is not held up.
                if (!task.cancelled) {
                    task.cancelled = true;
                    if (task.connection != null) {
                        new ConnectionCloser(task).start();
                    }
                }
                break;
            case 1:
                final ReaderStage client = (ReaderStage)this.target;
                // Timer and task are cancelled and nulled together under the stage's monitor.
                synchronized(client){
                    if (client.timer != null) {
                        client.timer.cancel();
                        client.timer = null;
                    }
                    if (client.timerTask != null) {
                        client.timerTask.cancel();
                        client.timerTask = null;
                    }
                }
                // A pending send goes out as frame 6, then the flag clears so a later run doesn't
                // resend it.
                if (client.sendPending) {
                    FrameSelector frame = FrameSelector.create(6);
                    FrameSink.getInstance().submit(frame);
                    client.sendPending = false;
                }
                client.reset();
                break;
            default:
                final UploadTask uploadTask = (UploadTask)this.target;
                uploadTask.prepare();
                final UploadTask uploadTask2 = (UploadTask)this.target;
                // waits until no other thread holds the class lock
                synchronized(StateHolderUtils.class){
                }
                // Fills startTime only when unset (zero or below); an earlier value is kept.
                if (uploadTask2.startTime <= 0L) {
                    uploadTask2.startTime = SystemClock.elapsedRealtime();
                }
                final long timeout = uploadTask2.timeout;
                // A zero or negative timeout skips the session report, but frame 4 is still sent.
                if (timeout > 0L) {
                    uploadTask2.send(SessionReport.create(timeout, uploadTask2.retryCount, uploadTask2.sessionState, uploadTask2.extra));
                }
                uploadTask2.send(FrameSelector.create(4));
                uploadTask2.setRunning(false);
                uploadTask2.finish();
        }
    }

    public ScheduledJob(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    public ScheduledJob(final ReaderStage client) {
        this(client, 1);
    }
}
