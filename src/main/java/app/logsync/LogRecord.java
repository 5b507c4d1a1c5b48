/*
 * Holds one log entry: a code, an OS version, a timestamp as both a long and a Date, and text
 * fields for tag, name, message, stack, device and app id.
 */
package app.logsync;

import java.util.Date;

public final class LogRecord {
    public final int code;
    public final int osVersion;
    public final long time;
    public final Date date;
    public final String tag;
    public final String name;
    public final String message;
    public final String stack;
    public final String device;
    public final String appId;

    /**
     * Values are stored as given; nothing checks that time and date agree or that the strings are
     * non-null.
     */
    public LogRecord(int code, int osVersion, long time, Date date, String tag, String name,
                     String message, String stack, String device, String appId) {
        this.code = code;
        this.osVersion = osVersion;
        this.time = time;
        this.date = date;
        this.tag = tag;
        this.name = name;
        this.message = message;
        this.stack = stack;
        this.device = device;
        this.appId = appId;
    }
}
