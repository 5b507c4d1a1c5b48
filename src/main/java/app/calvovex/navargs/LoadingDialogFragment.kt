/*
 * Shows a full-screen loading dialog: it inflates the loading layout, checks that its spinner
 * child exists, wraps the root in a ListItemBinding kept in binding, then builds a titleless
 * Dialog around it.
 */
package app.calvovex.navargs

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import app.views.ListItemBinding
import com.github.ybq.android.spinkit.SpinKitView
import th.co.landalio.dipchippoint.R
import androidx.viewbinding.ViewBindings

public class LoadingDialogFragment : DialogFragment() {

    /**
     * Assigned only in onCreateDialog, so reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var binding: ListItemBinding

    // Builds a full-screen, transparent, non-cancelable loading dialog.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.loading_dialog, null, false)
        // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
        val compat = view as LinearLayoutCompat
        // Fails at creation time, naming the missing id, rather than later when the spinner is
        // used.
        if ((ViewBindings.findChildViewById<SpinKitView>(view, R.id.spin_kit)) == null) {
            val resourceName = view.resources.getResourceName(R.id.spin_kit)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = ListItemBinding(compat)
        val dialog = Dialog(requireContext())
        // Must come before setContentView, because Android rejects window feature requests once
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.run {
            // An ARGB value of 0 is fully transparent, so only the layout's own views are drawn.
            setBackgroundDrawable(ColorDrawable(ZERO))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(DialogKeyListener())
        return dialog
    }

    public companion object {
        public const val ZERO: Int = 0
    }
}
