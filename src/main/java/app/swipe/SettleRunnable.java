package app.swipe;

import android.view.View;

import androidx.activity.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI;

import com.google.android.material.behavior.SwipeDismissBehavior;

import compat.ViewAnimations;

import drag.DragHelper;

import java.util.concurrent.Executor;

/**
 * Action depends on kind: 0 submits work to an executor, any other value runs one swipe-dismiss
 * settle step.
 */
public final class SettleRunnable implements Runnable {
    
    public final Object first;
    /**
     * Non-final; case 0 always starts it false.
     */
    public boolean flag;
    public final Object second;
    public final int kind;

    // case 1 constructor
    public SettleRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean flag) {
        this.kind = 1;
        first = swipeDismissBehavior;
        second = view;
        this.flag = flag;
    }

    // case 0 constructor
    public SettleRunnable(ExecutorTask task, Executor executor) {
        this.kind = 0;
        first = task;
        flag = false;
        second = executor;
    }

    @Override
    public final void run() {
        int i = kind;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            // Runs nothing here; only hands a wrapper of this runnable to the executor.
            case 0:
                ((Executor) second).execute(new IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI(this, 5));
                break;
            // The repost chain ends once the helper is null or settling finishes; a dismiss then
            // reaches the behavior's listener.
            default:
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) first;
                DragHelper dragHelper = swipeDismissBehavior.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
                // keep re-posting on the next animation frame while settling continues
                if (dragHelper != null && dragHelper.continueSettling()) {
                    View view = (View) second;
                    ViewAnimations.postOnAnimation(view, this);
                } else if (flag && swipeDismissBehavior.getListener() != null) {
                    // Settled with the dismiss flag set: the view is reported dismissed.
                    swipeDismissBehavior.getListener().onDismiss((View) second);
                }
                break;
        }
    }
}
