package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import th.co.landalio.dipchippoint.ui.main.MainActivity;

/**
 * The confirm action of the activity's dialogs; 0 (the liveness-failed dialog) goes back a screen.
 */
public final class DialogAction extends Lambda implements Function0 {
    public final MainActivity activity;
    public final int kind;

    public DialogAction(MainActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        activity.canNavigateUp();
        return Unit.INSTANCE;
    }
}
