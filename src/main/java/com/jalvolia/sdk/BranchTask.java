/*
 * Carries a branch selector and three stored arguments inside a Runnable, so that a call into
 * PreSessionImageFragment, SdkInitializer or SessionController can be handed on and made later by
 * whatever calls run. All four fields are final and each constructor sets them once. run reads the
 * fields, casts target and holder to the types that branch needs, and passes flag through
 * unchanged.
 */
package com.jalvolia.sdk;

import android.content.Context;
import android.widget.ImageView;

// Runs one of several actions, chosen by branch, with the stored target, holder and flag.
public final class BranchTask implements Runnable {
    public final int branch;
    public final Object target;
    public final boolean flag;
    public final Object holder;

    /**
     * General constructor, taking its arguments in the order branch, target, holder, flag. The
     * caller must supply objects whose types match the branch as cast in run, or that cast throws
     * ClassCastException.
     */
    public BranchTask(int i, Object o, Object o1, boolean z) {
        this.branch = i;
        this.target = o;
        this.flag = z;
        this.holder = o1;
    }

    public BranchTask(PreSessionImageFragment fragment, Context context, boolean x) {
        this.branch = 0;
        this.target = fragment;
        this.holder = context;
        this.flag = x;
    }

    /**
     * Fixes branch 2; the callback is stored in target and the context in holder, so run can hand
     * them to SdkInitializer.initialize in its argument order.
     */
    public BranchTask(boolean x, Context context, JalvoLiaSDK.InitializeCallback initializeCallback) {
        this.branch = 2;
        this.flag = x;
        this.holder = context;
        this.target = initializeCallback;
    }

    @Override
    public final void run() {
        // Any value other than 0 to 3 takes the default path, so branch 4 or -1 both call
        // showMessage, which needs a SessionController target and a String holder.
        switch (this.branch) {
            case 0:
                PreSessionImageFragment.loadContent((PreSessionImageFragment) this.target, (Context) this.holder, this.flag);
                break;
            case 1:
                PreSessionImageFragment.updateImage((PreSessionImageFragment) this.target, this.flag, (ImageView) this.holder);
                break;
            case 2:
                SdkInitializer.initialize(this.flag, (Context) this.holder, (JalvoLiaSDK.InitializeCallback) this.target);
                break;
            case 3:
                SessionController.runAfterTransition((SessionController) this.target, this.flag, (Runnable) this.holder);
                break;
            default:
                SessionController.showMessage((SessionController) this.target, this.flag, (String) this.holder);
                break;
        }
    }
}
