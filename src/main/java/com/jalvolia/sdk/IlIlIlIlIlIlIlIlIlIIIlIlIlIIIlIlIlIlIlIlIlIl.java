/*
 * Turns a View touch callback into a static ba call that also receives the Context stored at
 * construction, and returns that call's boolean unchanged. The selector int is fixed per instance.
 */
package com.jalvolia.sdk;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public final class IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl implements View.OnTouchListener {
    public final int IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI;
    public final Context IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;

    public IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(Context context, int i) {
        this.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI = i;
        this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl = context;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI;
        Context context = this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
        switch (i) {
            case 0:
                // The boolean comes straight from ba; under the Android touch contract, true means
                // the event was consumed.
                return ba.IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIlIl(context, view, motionEvent);
            default:
                return ba.IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIlIl(context, view, motionEvent);
        }
    }
}
