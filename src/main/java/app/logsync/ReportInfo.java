/*
 * Holds the metadata for one crash report, copied field by field from a CrashReportBuilder. The
 * identity fields are final, while timestamp and dateFormats can be reassigned later.
 */
package app.logsync;

import android.text.TextUtils;

import java.util.UUID;

public final class ReportInfo {

    public final UUID uuid;
    public final String path;
    public final String buildId;
    public final String version;
    public final String title;

    public Long timestamp;
    public DateFormats dateFormats;

    public ReportInfo(final CrashReportBuilder builder) {
        uuid = builder.uuid;
        // A null or empty builder title falls back to "issue".
        title = TextUtils.isEmpty(builder.title) ? "issue" : builder.title;
        path = builder.path;
        version = builder.version;
        buildId = builder.buildId;
        timestamp = builder.timestamp;
        dateFormats = builder.dateFormats;
    }
}
