package com.jalvolia.sdk;

import android.view.View;

/**
 * Routes a click to one of three handlers. The target is cast per mode, so any mode other than 0
 * or 1 needs a JalvoLiaSessionActivity.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ClickDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        // mode selects which handler receives the click
        switch(this.mode) {
            case 0:
                ScreenController.onViewClicked((ScreenController) this.target, it);
                return;
            case 1:
                JsonHandler.ClickTarget.onClicked((JsonHandler.ClickTarget) this.target, it);
                return;
            default:
                SessionViews.onSessionViewClicked((JalvoLiaSessionActivity) this.target, it);
                return;
        }
    }
}
