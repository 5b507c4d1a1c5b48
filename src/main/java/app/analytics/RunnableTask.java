/*
 * Runnable that stores a frame through its ReportContext, where kind decides whether the frame is
 * also marked as sent.
 */
package app.analytics;

public final class RunnableTask extends ReportTask {
    public final BaseFrame frame;
    public final int kind;
    public final ReportContext context;

    public RunnableTask(final ReportContext context, final BaseFrame frame, final int kind) {
        this.kind = kind;
        this.context = context;
        this.frame = frame;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final BaseFrame frame = this.frame;
        final ReportContext context = this.context;
        // Kind 0 saves the frame and then marks it sent, in that order, while any other kind only
        // saves it.
        switch (kind) {
            case 0: {
                ReportContext.saveFrame(context, frame);
                context.markSent(frame);
                return;
            }
            default: {
                ReportContext.saveFrame(context, frame);
            }
        }
    }
}
