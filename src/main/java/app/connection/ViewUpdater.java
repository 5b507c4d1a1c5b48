/*
 * Runnable whose branch is chosen by the position field, not kind: position 0 passes kind to the
 * ActionTask's suspension handler, and any other value scrolls the owner's RecyclerView to the
 * index held in kind.
 */
package app.connection;

import androidx.recyclerview.widget.RecyclerView;

import app.layout.ListLayout;

import com.google.android.material.datepicker.IlIlIlIlIlIlIlIlIlIIIIIlIlIlIlIlIIIlIlIlIlIlI;

/** Deferred task: either reports a suspended connection or scrolls a list to a position. */
public final class ViewUpdater implements Runnable {
    public final int position;
    public final int kind;
    public final Object owner;

    /**
     * owner must be an ActionTask when position is 0 and the RecyclerView's holder otherwise, or
     * run throws ClassCastException.
     */
    public ViewUpdater(Object owner, int kind, int position) {
        this.position = position;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        int pos = this.position;
        int kind = this.kind;
        Object owner = this.owner;
        switch (pos) {
            case 0:

                ((ActionTask) owner).handleConnectionSuspended(kind);
                return;
            default:
                {
                    RecyclerView view = ((IlIlIlIlIlIlIlIlIlIIIIIlIlIlIlIlIIIlIlIlIlIlI) owner).U;
                    // Scrolls only when the view's l flag is false and a layout is attached;
                    // otherwise nothing happens.
                    if (!view.l) {
                        ListLayout layout = view.c;
                        if (layout != null) {
                            layout.scrollToPosition(view, kind);
                        }
                    }
                    return;
                }
        }

    }
}
