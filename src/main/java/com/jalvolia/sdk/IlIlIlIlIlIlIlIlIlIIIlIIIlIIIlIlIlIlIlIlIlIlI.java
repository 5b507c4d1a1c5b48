/*
 * Turns each ValueAnimator frame into a call to one of three static helpers, picked by the int
 * stored at construction and given the held object together with the animator. Both fields are
 * final, so one instance routes every frame it receives to the same helper.
 */
package com.jalvolia.sdk;

import android.animation.ValueAnimator;

import java.util.List;

public final class IlIlIlIlIlIlIlIlIlIIIlIIIlIIIlIlIlIlIlIlIlIlI implements ValueAnimator.AnimatorUpdateListener {
    public final int IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI;
    public final Object IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;

    public IlIlIlIlIlIlIlIlIlIIIlIIIlIIIlIlIlIlIlIlIlIlI(Object obj, int i) {
        this.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI = i;
        this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI;
        Object obj = this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
        // The held object must match the case: 0 needs a List, 1 a JalvoLiaSessionActivity, and any
        // other value a dc.e_2. A mismatch throws ClassCastException on the first update.
        switch (i) {
            case 0:
                bc.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI((List) obj, valueAnimator);
                break;
            case 1:
                bz.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI((JalvoLiaSessionActivity) obj, valueAnimator);
                break;
            // Any int other than 0 and 1, negative values included, takes this branch.
            default:
                dc.e_2.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl((dc.e_2) obj, valueAnimator);
                break;
        }
    }
}
