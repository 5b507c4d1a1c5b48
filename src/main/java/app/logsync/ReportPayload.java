package app.logsync;

import java.util.Date;

/**
 * One log entry plus its AppConfig. Only id can change after construction: it stays 0 until the
 * report is registered.
 */
public final class ReportPayload {
    public final AppConfig app;
    public final float scale;
    public final long timestamp;
    public final Date createdAt;
    public final String tag;
    public final String threadName;
    public final String fileName;
    public final long sequence;
    public final long offset;
    public final int priority;
    public final String message;
    public final long duration;
    public final String channel;
    public final Level level;
    public long id;

    /**
     * The constructor takes level second, unlike the field order, and takes id before
     * channel.
     */
    public ReportPayload(AppConfig app, Level level, float scale, long timestamp, Date createdAt,
            String tag, String threadName, String fileName, long sequence, long offset,
            int priority, String message, long duration, long id, String channel) {
        this.app = app;
        this.level = level;
        this.scale = scale;
        this.timestamp = timestamp;
        this.createdAt = createdAt;
        this.tag = tag;
        this.threadName = threadName;
        this.fileName = fileName;
        this.sequence = sequence;
        this.offset = offset;
        this.priority = priority;
        this.message = message;
        this.duration = duration;
        this.id = id;
        this.channel = channel;
    }
}
