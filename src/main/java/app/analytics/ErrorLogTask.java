/*
 * Wraps one error report (tag, time, message, detail, throwable and extra values) as a task that,
 * when run, builds an ErrorLogEvent from those fields and hands it to the logger held by the
 * ServiceRegistry singleton. All fields are fixed in the constructor and are only read in execute.
 */
package app.analytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class ErrorLogTask extends ReportTask
{
    public final String tag;
    public final long timestamp;
    public final String message;
    public final String detail;
    public final Throwable throwable;
    /**
     * Holds the HashMap reference passed to the constructor, which is handed unchanged to the
     * event.
     */
    public final Map extras;

    public ErrorLogTask(final String tag, final long timestamp, final String message, final String detail, final Throwable throwable, final HashMap extras)
    {
        super();
        this.tag = tag;
        this.timestamp = timestamp;
        this.message = message;
        this.detail = detail;
        this.throwable = throwable;
        this.extras = extras;
    }

    @Override
    public final void execute()
    {
        BaseEventHandler logger = ServiceRegistry.getInstance().logger;
        final String tag = this.tag;
        final long timestamp = this.timestamp;
        final String message = this.message;
        final String detail = this.detail;
        final Throwable throwable = this.throwable;
        Map extras = this.extras;
        // Throws NullPointerException before any event is built if the registry holds no logger.
        Objects.requireNonNull(logger);
        ErrorLogEvent event = new ErrorLogEvent(tag, timestamp, message, detail, throwable, null, extras, Collections.emptyList());
        logger.dispatch(event);

        this.extras.isEmpty();
        synchronized (AnalyticsUploadScheduler.class)
        {
        }
    }
}
