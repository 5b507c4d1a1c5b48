/*
 * Handles a click on the feedback screen. Mode 0 cancels and closes the activity. Any other mode
 * reads the two text fields and, when ReportHub holds a reporter, does three things: it queues a
 * "user-feedback" report and a log entry under one issue id, builds a link to that issue, and
 * refreshes the device status and background tasks. The activity always finishes, and it gets
 * RESULT_OK with the link only when a link could be built.
 */
package feedback.ui;

import app.codec2.ReportCodec;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bugfender.sdk.ui.FeedbackActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import app.logsync.ReportHub;
import app.logsync.TelemetryReporter;
import app.logsync.IndexedTask;
import app.logsync.TaskQueue;
import app.logsync.CrashReportBuilder;
import app.logsync.ReportCall;
import app.logsync.ReportInfo;
import app.logsync.SourceBlock;
import app.logsync.DeviceInfoCollector;
import app.logsync.DeviceStatus;
import app.logsync.KeyDigest;
import app.logsync.CleanupTask;
import app.logsync.LogFileSpec;

/**
 * Each instance is bound to one activity and one mode, both fixed at construction; mode 0 means
 * cancel and every other value means submit.
 */
public final class FeedbackClickListener implements View.OnClickListener {

    public final int mode;
    public final FeedbackActivity feedbackActivity;

    public FeedbackClickListener(FeedbackActivity feedbackActivity, int mode) {
        this.mode = mode;
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                feedbackActivity.setResult(Activity.RESULT_CANCELED);
                feedbackActivity.finish();
                break;
            default:
                String title = feedbackActivity.IlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlIlIlIlIlIl.getText().toString();
                String email = feedbackActivity.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIlllIlIlIlIl.getText().toString();
                TelemetryReporter reporter = ReportHub.reporter;
                boolean ready;
                // Without a reporter, ready stays false, so nothing is queued, url stays null and
                // the activity finishes without RESULT_OK.
                if (reporter == null) {
                    if (!ReportHub.notInitializedWarned) {
                        ReportHub.notInitializedWarned = true;
                    }
                    ready = false;
                } else {
                    ready = true;
                }
                URL url = null;
                if (ready) {
                    KeyDigest keyDigest = reporter.keyDigest;
                    // The issue id is derived from the session's current id, which must parse as a
                    // UUID, or UUID.fromString throws IllegalArgumentException before anything is
                    // queued.
                    UUID issueId = ReportHub.deriveUuid(UUID.fromString(reporter.session.currentId()));
                    CrashReportBuilder builder = new CrashReportBuilder();
                    builder.id = issueId;
                    builder.title = title;
                    builder.text = email;
                    builder.type = "user-feedback";
                    ReportInfo info = new ReportInfo(builder);
                    LogFileSpec logFileSpec = reporter.logFileSpec;
                    SourceBlock source = new SourceBlock(logFileSpec, 0);
                    ReportCodec codec = new ReportCodec(12, null);
                    DeviceInfoCollector collector = reporter.deviceInfoCollector;
                    AtomicLong sequence = reporter.sequence;
                    DeviceStatus status = reporter.deviceStatus;
                    // The report is queued first, then a log entry carrying the same issue id, so
                    // both refer to one issue.
                    reporter.enqueue(new ReportCall(logFileSpec, source, info, collector, codec, sequence, status));
                    reporter.enqueue(reporter.prepareLog(reporter.createLogEntry(6, "bf_issue", issueId.toString())));
                    String issue = issueId.toString();
                    String baseUrl = keyDigest.baseUrl;
                    try {
                        // The link is the base, then "/" if the base lacks one, then "intent/"
                        // unless the base already contains "intent" anywhere, then the app key,
                        // "/issue/" and the id. A base of "h/intent" gives
                        // "h/intent/<appKey>/issue/<id>", and "h/" gives the same.
                        StringBuilder link = new StringBuilder(baseUrl);
                        if (!baseUrl.endsWith("/")) {
                            link.append("/");
                        }
                        if (!baseUrl.contains("intent")) {
                            link.append("intent/");
                        }
                        String address = link.append(keyDigest.appKey)
                                .append("/issue/").append(issue).toString();
                        url = new URL(address);
                    } catch (MalformedURLException e) {
                        // no link is returned when the address is malformed
                    }
                    TelemetryReporter current = ReportHub.reporter;
                    // The new status sets its first flag to true and keeps active and level from
                    // the previous status, or uses false and 0 when there was none.
                    if (current.settings.isEnabled()) {
                        DeviceStatus previous = current.deviceStatus;
                        boolean active;
                        int level;
                        if (previous == null) {
                            active = false;
                            level = 0;
                        } else {
                            level = previous.level;
                            active = previous.active;
                        }
                        current.deviceStatus = new DeviceStatus(true, active, level);
                        // Only a started reporter gets work: indexed tasks 1 then 0 go to the
                        // queue, two cleanup tasks go to the executor, and the new status is
                        // applied last.
                        if (current.started) {
                            LogFileSpec spec = current.logFileSpec;
                            IndexedTask first = new IndexedTask(spec, 1);
                            TaskQueue queue = current.taskQueue;
                            queue.add(first);
                            queue.add(new IndexedTask(spec, 0));
                            CleanupTask cleanup = new CleanupTask(current.logFileSpec, current.deviceInfoCollector);
                            current.executor.submit(cleanup);
                            String identifier = current.identifier;
                            CleanupTask namedCleanup = new CleanupTask(current.logFileSpec, current.deviceInfoCollector, identifier, 1);
                            current.executor.submit(namedCleanup);
                            current.applyDeviceStatus(current.deviceStatus);
                        }
                    }
                }

                // When no link was built, the activity's result is left as it was.
                if (url != null) {
                    Intent data = new Intent();
                    data.putExtra("result.feedback.url", url.toString());
                    feedbackActivity.setResult(Activity.RESULT_OK, data);
                }

                feedbackActivity.finish();
                break;
        }
    }
}
