/*
 * Turns an uncaught exception into a stored crash report and then passes it on. uncaughtException
 * wraps the thread, throwable and current time in a CrashInfo, builds a JSON payload with id,
 * title, message and timestamp, stores it through the reporter's task, and then delegates to the
 * default handler.
 */
package app.logsync;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.ReportRecord;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final SilentExceptionHandler SILENT_HANDLER = new SilentExceptionHandler();

    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final CrashReporter reporter;

    public CrashHandler(CrashReporter reporter, Thread.UncaughtExceptionHandler defaultHandler) {
        this.reporter = reporter;
        // Substituting the silent handler means the final delegation never dereferences null.
        this.defaultHandler = (defaultHandler == null) ? SILENT_HANDLER : defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        CrashInfo info = new CrashInfo();
        // A null throwable ends handling here, so nothing is saved and the default handler is not
        // called.
        if (throwable == null) {
            throw new NullPointerException("throwable == null");
        }
        info.throwable = throwable;
        info.thread = thread;
        info.date = new Date();

        ReportRecord.FragmentBridge bridge = new ReportRecord.FragmentBridge(info);
        BaseTask store = (BaseTask) reporter.task;
        String json;
        try {
            CrashReporter entry = new CrashReporter((Throwable) bridge.throwable, 7);
            JSONObject payload = new JSONObject();
            payload.put("id", ((UUID) bridge.id).toString());
            payload.put("title", entry.getTitle());
            payload.put("message", entry.toString());
            payload.put("date", new Date().getTime());
            json = payload.toString();
        } catch (JSONException e) {
            // If building the JSON fails, the payload becomes null, but it is still set and saved.
            json = null;
        }
        store.setPayload(json);
        store.save();
        // delega en el handler por defecto
        defaultHandler.uncaughtException(thread, throwable);
    }
}
