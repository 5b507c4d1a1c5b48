package com.google.android.gms.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;

import checks.ContextChecks;

public class IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl extends androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI {
    public AlertDialog f0;
    public DialogInterface.OnCancelListener e0;
    public Dialog d0;

    @Override
    public final void IlIlIlIlIlIlIlIlIlIlIIIlIIllIlIllllIlIlIlIlII(IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl target, String tag) {
        super.IlIlIlIlIlIlIlIlIlIlIIIlIIllIlIllllIlIlIlIlII(target, tag);
    }

    @Override
    public final Dialog IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIlllIlIlIlIl() {
        // A dialog already set in d0 takes precedence. Otherwise one empty AlertDialog is built on
        // first call and reused afterwards.
        Dialog dialog = this.d0;
        if (dialog == null) {
            this.U = false;
            if (this.f0 == null) {
                Context context = IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl();
                ContextChecks.check(context);
                this.f0 = new AlertDialog.Builder(context).create();
            }
            dialog = this.f0;
        }
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancel is forwarded only when a listener is set. Without one it does nothing.
        DialogInterface.OnCancelListener onCancelListener = this.e0;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
