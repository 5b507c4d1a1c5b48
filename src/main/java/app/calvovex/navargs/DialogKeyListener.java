package app.calvovex.navargs;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Holds no state, so one instance can serve any number of dialogs.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    // Consumes every key event, so keys such as back never reach the dialog
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return true;
    }
}
