/*
 * Dialog fragment that shows the dialog supplied in d0 when one is set. Otherwise it falls back to
 * f0 and creates an empty AlertDialog if f0 is still null. Cancellation is forwarded to the
 * optional listener e0.
 */
package com.google.android.gms.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.internal.Preconditions;

public class IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl extends DialogFragment {
    public AlertDialog f0;
    public DialogInterface.OnCancelListener e0;
    public Dialog d0;

    @Override
    public final void show(FragmentManager target, String tag) {
        super.show(target, tag);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = this.d0;
        if (dialog == null) {
            // Runs only on the fallback path, when no dialog was supplied in d0.
            setShowsDialog(false);
            if (this.f0 == null) {
                Context context = getContext();
                // getContext is null when the fragment is not attached, so this fails fast before
                // building the fallback dialog.
                Preconditions.checkNotNull(context);
                this.f0 = new AlertDialog.Builder(context).create();
            }
            dialog = this.f0;
        }
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.e0;
        if (onCancelListener != null) {
            // With no listener set, cancellation is ignored here.
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
