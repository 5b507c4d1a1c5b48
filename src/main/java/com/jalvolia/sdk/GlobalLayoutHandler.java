/*
 * Adapts the layout handlers of three fragments to ViewTreeObserver's global-layout listener, with
 * branch choosing which fragment's static handler receives owner.
 */
package com.jalvolia.sdk;

import android.view.ViewTreeObserver;

public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int branch;
    public final BaseFragment owner;

    public GlobalLayoutHandler(BaseFragment fragment, int i) {
        this.branch = i;
        this.owner = fragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Android calls this on each global layout change while the listener is registered, so the
        // handler can run many times. Values other than 0 and 1 reach OverlayFragment.
        switch (this.branch) {
            case 0:
                GuidanceCenterContentFragment.onContentLayout((GuidanceCenterContentFragment) this.owner);
                return;
            case 1:
                PreSessionFragment.onLayoutReady((PreSessionFragment) this.owner);
                return;
            default:
                OverlayFragment.onOverlayLayout((OverlayFragment) this.owner);
                return;
        }
    }
}
