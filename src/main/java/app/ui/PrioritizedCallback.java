/*
 * Pairs a callback with an integer priority. The priority is passed, labelled "priority", to a
 * check before either field is stored.
 */
package app.ui;

import androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl;

import app.security.Callback;

public final class PrioritizedCallback {
    public final int priority;
    public final Callback callback;

    public PrioritizedCallback(int priority, Callback callback) {
        IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIl(priority, "priority");
        this.priority = priority;
        this.callback = callback;
    }
}
