/*
 * Base for view listeners: holds the reporter and a password flag; subclasses bind with
 * attach(View) and unbind with detach().
 */
package app.logsync;

import android.view.View;

public abstract class ListenerBinder {
    public TelemetryReporter reporter;
    public final boolean sendPasswords;

    public ListenerBinder(TelemetryReporter reporter, boolean enabled, boolean sendPasswords) {
        this.reporter = reporter;
        this.sendPasswords = sendPasswords;
    }

    public abstract void detach();

    public abstract void attach(View target);
}
