/*
 * Runs one of three deferred actions, chosen by the priority field. With priority 0 or 1, the
 * stored process state is reported to the sender with code 1 or 2 and the force flag. Any other
 * priority, including the 2 set by the session constructor, flushes the session's report key. It
 * then queues pipeline stage 2 only when the force flag or session id differs from what the key
 * holds.
 */
package app.analytics;

import java.util.Collections;

public final class StateChangeTask extends ReportTask {
    public final int priority;
    public final Object target;
    public final boolean forceFlag;
    public final Object value;

    /**
     * The state argument only picks the switch branch, and the reported value is always the
     * foreground process state.
     */
    public StateChangeTask(Sender sender, boolean flushImmediately, int state) {
        super();
        this.priority = state;
        this.target = sender;
        this.value = ProcessState.FOREGROUND;
        this.forceFlag = flushImmediately;
    }

    public StateChangeTask(PipelineTask session, boolean force, String sessionId) {
        super();
        this.priority = 2;
        this.target = session;
        this.forceFlag = force;
        this.value = sessionId;
    }

    @Override
    public final void run() {
        Object obj = this.value;
        int id = this.priority;
        boolean param = this.forceFlag;
        Object targetObj = this.target;

        switch (id) {
            case 0:
                ProcessState process = (ProcessState) obj;
                process.name();
                Sender.notifyState((Sender) targetObj, process, 1, param);
                break;
            case 1:
                ProcessState bg = (ProcessState) obj;
                bg.name();
                Sender.notifyState((Sender) targetObj, bg, 2, param);
                break;
            default:
                PipelineTask session = (PipelineTask) targetObj;
                // The flush runs before the comparison, so the force flag and name are read after
                // flushing.
                session.link.reportKey.flush();
                PipelineLink orchestrator = session.link;
                ReportKey key = orchestrator.reportKey;
                // Only re-run the pipeline when the flag or the session id changed
                if (param != key.force || !((String) obj).equals(key.name)) {
                    Collections.emptyMap();
                    orchestrator.getClass();
                    orchestrator.enqueue(new PipelineTask(orchestrator, 2));
                }
                break;
        }
    }
}
