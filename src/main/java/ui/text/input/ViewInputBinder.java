/*
 * Binds input handling to an AndroidComposeView by keeping the view and attaching a ComputeTask
 * tied to this binder to TextCodec in NONE input mode.
 */
package ui.text.input;

import app.compute.ComputeTask;

import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;

import app.usb.ForegroundTimer;

import modes.InputMode;

import app.logsync.TextCodec;

public final class ViewInputBinder {
    public final View view;

    public ViewInputBinder(AndroidComposeView androidComposeView) {
        this.view = androidComposeView;
        TextCodec.attach(InputMode.NONE,
                new ComputeTask(this, 21));
        // The ForegroundTimer is built for the same view but is not stored, so the binder keeps no
        // reference to it.
        new ForegroundTimer(androidComposeView);
    }
}
