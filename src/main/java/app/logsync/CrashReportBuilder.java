/*
 * Bare field holder for crash data; with no constructor, each field starts null or 0.
 */
package app.logsync;

import java.util.UUID;

public final class CrashReportBuilder {
    public String crashLog;
    public long startedAt;
    public String sessionId;
    public UUID platform;
    public String userAgent;
    public String deviceModel;
    public Environment environment;
}
