package dialogs

import android.text.SpannableString
import app.calvovex.navargs.MessageDialogFragment
import th.co.landalio.dipchippoint.ui.main.MainActivity

/**
 * Shows a message dialog over the activity and keeps it in the activity's dialog list. A cancel
 * button shows only when cancelText is given; both buttons close the dialog.
 */
object DialogUtils {

    @JvmStatic
    fun showDialog(
        activity: MainActivity,
        title: String,
        message: String,
        spannedMessage: SpannableString?,
        confirmText: String,
        cancelText: String?,
        confirmAction: (() -> Unit)?
    ) {
        val dialog = MessageDialogFragment()
        dialog.title = title
        dialog.message = message
        dialog.spannedMessage = spannedMessage
        dialog.confirmText = confirmText
        dialog.confirmAction = confirmAction ?: {}
        if (cancelText != null) {
            dialog.cancelText = cancelText
            dialog.showCancelButton = true
            dialog.cancelAction = {}
        }
        activity.dialogs.add(dialog)
        dialog.show(activity.supportFragmentManager, "")
    }
}
