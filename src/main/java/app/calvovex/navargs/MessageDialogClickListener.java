package app.calvovex.navargs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

/**
 * classId 0 serves the positive button; any other id serves the negative one.
 */
public final class MessageDialogClickListener implements View.OnClickListener {
   public final int classId;
   public final MessageDialogFragment dialog;

   public MessageDialogClickListener(MessageDialogFragment messageDialogFragment, int i) {
      this.classId = i;
      this.dialog = messageDialogFragment;
   }

   // Closes the dialog, then runs the callback for the clicked button if one is set
   @Override
   public final void onClick(View v) {
      MessageDialogFragment dialog = this.dialog;
      switch (this.classId) {
         case 0: {
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            // Dismissal comes first, so dismissDialog has already happened even if the action
            // throws.
            dialog.dismiss();
            Function0 action = dialog.confirmAction;
            // A null action is allowed; the click then only dismisses.
            if (action != null) {
               action.invoke();
            }
            break;
         }
         default: {
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            dialog.dismiss();
            Function0 action = dialog.cancelAction;
            if (action != null) {
               action.invoke();
            }
         }
      }
   }
}
