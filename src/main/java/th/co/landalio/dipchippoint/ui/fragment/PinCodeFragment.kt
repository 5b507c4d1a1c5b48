package th.co.landalio.dipchippoint.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.e0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.backpress.BackPressFragment
import callbacks.FragmentTask
import app.views.FormBinding
import kotlinx.coroutines.launch
import app.calvovex.navargs.MessageDialogFragment
import pincode.OtpDigit
import pincode.PinCodeAutoSubmitCollector
import app.calvovex.navargs.PinCodeClickListener
import app.calvovex.navargs.PinCodeFragmentArgs
import app.calvovex.navargs.PinCodeLifecycleCollector
import app.calvovex.navargs.PinCodeStartedCollector
import app.calvovex.navargs.PinCodeStateCollector
import providers.FragmentValueProvider
import th.co.landalio.dipchippoint.R
import th.co.landalio.dipchippoint.model.RegisterOTP
import app.liveness.PinCodeViewModel

/**
 * A fragment whose layout needs all six digit cells, a keypad and a resend row. The view binding
 * exists only between onCreateView and onDestroyView.
 */
class PinCodeFragment : BackPressFragment() {

    companion object {
        const val DEFAULT_DIGIT_INDEX = 0
    }

    var binding: FormBinding? = null
    /**
     * Starts at the first digit cell. Nothing in this class changes it.
     */
    var otpIndex: Int = DEFAULT_DIGIT_INDEX
    var lastResendTime: Long = 0L

    /**
     * Synchronized lazy, so the first access builds one instance even when it comes from several
     * threads.
     */
    val viewModel: PinCodeViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentValueProvider(this, 1))
    val args: PinCodeFragmentArgs by navArgs()

    /**
     * Unsynchronized lazy, so it must only be read from the main thread.
     */
    val otpExpiryState by lazy(LazyThreadSafetyMode.NONE, e0_2(this, null, null, 6))
    var registerOtp: RegisterOTP = RegisterOTP()
    /**
     * One listener instance serves the delete key and all ten number keys.
     */
    val digitClick = PinCodeClickListener(this, 1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Relies on onCreateView having set the binding. This throws if the view was never created
        // or has already been destroyed.
        val pinCodeBinding = binding!!

        // Register digit/delete click listeners
        pinCodeBinding.tvDelete.setOnClickListener(digitClick)
        pinCodeBinding.tvNumberZero.setOnClickListener(digitClick)
        pinCodeBinding.tvNumberOne.setOnClickListener(digitClick)
        pinCodeBinding.tvNumberTwo.setOnClickListener(digitClick)
        pinCodeBinding.tvNumberThree.setOnClickListener(digitClick)
        pinCodeBinding.tvNumberFour.setOnClickListener(digitClick)
        pinCodeBinding.tvNumberFive.setOnClickListener(digitClick)
        pinCodeBinding.tvNumberSix.setOnClickListener(digitClick)
        pinCodeBinding.tvNumberSeven.setOnClickListener(digitClick)
        pinCodeBinding.tvNumberEight.setOnClickListener(digitClick)
        pinCodeBinding.tvNumberNine.setOnClickListener(digitClick)

        // Start the screen's coroutines in the fragment's lifecycle scope
        lifecycleScope.launch(block = PinCodeLifecycleCollector(this, null))
        // Each launch runs in the view's lifecycle scope, which cancels the coroutine when the
        // fragment's lifecycle ends.
        lifecycleScope.launch(block = PinCodeStateCollector(this, null))
        lifecycleScope.launch(block = PinCodeAutoSubmitCollector(this, null))
        lifecycleScope.launch(block = PinCodeStartedCollector(this, null))

        // Retrieve OTP data from the navigation arguments
        registerOtp = args.registerOtp
        pinCodeBinding.tvResend.setOnClickListener(PinCodeClickListener(this, 0))

        // Queue a task on the resend view
        pinCodeBinding.tvResend.post(FragmentTask(this, 3))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_pin_code, container, false)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.imgOtp
        // This do/while(false) loop runs once and exists only so a failed lookup can break to the
        // throw.
        bind@ do {
            // Some views are checked for presence but not kept in the binding. A missing one still
            // makes inflation fail.
            ViewBindings.findChildViewById<ImageView>(view, R.id.imgOtp) ?: break@bind
            missingId = R.id.layoutResend
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.layoutResend) ?: break@bind
            missingId = R.id.tvDelete
            val tvDelete = ViewBindings.findChildViewById<ImageView>(view, R.id.tvDelete) ?: break@bind
            missingId = R.id.tv_fifth_digit
            val tvFifthDigit = ViewBindings.findChildViewById<TextView>(view, R.id.tv_fifth_digit) ?: break@bind
            missingId = R.id.tv_first_digit
            val tvFirstDigit = ViewBindings.findChildViewById<TextView>(view, R.id.tv_first_digit) ?: break@bind
            missingId = R.id.tv_fourth_digit
            val tvFourthDigit = ViewBindings.findChildViewById<TextView>(view, R.id.tv_fourth_digit) ?: break@bind
            missingId = R.id.tvNumberEight
            val tvNumberEight = ViewBindings.findChildViewById<TextView>(view, R.id.tvNumberEight) ?: break@bind
            missingId = R.id.tvNumberFive
            val tvNumberFive = ViewBindings.findChildViewById<TextView>(view, R.id.tvNumberFive) ?: break@bind
            missingId = R.id.tvNumberFour
            val tvNumberFour = ViewBindings.findChildViewById<TextView>(view, R.id.tvNumberFour) ?: break@bind
            missingId = R.id.tvNumberNine
            val tvNumberNine = ViewBindings.findChildViewById<TextView>(view, R.id.tvNumberNine) ?: break@bind
            missingId = R.id.tvNumberOne
            val tvNumberOne = ViewBindings.findChildViewById<TextView>(view, R.id.tvNumberOne) ?: break@bind
            missingId = R.id.tvNumberSeven
            val tvNumberSeven = ViewBindings.findChildViewById<TextView>(view, R.id.tvNumberSeven) ?: break@bind
            missingId = R.id.tvNumberSix
            val tvNumberSix = ViewBindings.findChildViewById<TextView>(view, R.id.tvNumberSix) ?: break@bind
            missingId = R.id.tvNumberThree
            val tvNumberThree = ViewBindings.findChildViewById<TextView>(view, R.id.tvNumberThree) ?: break@bind
            missingId = R.id.tvNumberTwo
            val tvNumberTwo = ViewBindings.findChildViewById<TextView>(view, R.id.tvNumberTwo) ?: break@bind
            missingId = R.id.tvNumberZero
            val tvNumberZero = ViewBindings.findChildViewById<TextView>(view, R.id.tvNumberZero) ?: break@bind
            missingId = R.id.tv_otp_desc
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_otp_desc) ?: break@bind
            missingId = R.id.tvOtpError
            val tvOtpError = ViewBindings.findChildViewById<TextView>(view, R.id.tvOtpError) ?: break@bind
            missingId = R.id.tv_ref
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_ref) ?: break@bind
            missingId = R.id.tv_resend
            val tvResend = ViewBindings.findChildViewById<TextView>(view, R.id.tv_resend) ?: break@bind
            missingId = R.id.tv_second_digit
            val tvSecondDigit = ViewBindings.findChildViewById<TextView>(view, R.id.tv_second_digit) ?: break@bind
            missingId = R.id.tv_sixth_digit
            val tvSixthDigit = ViewBindings.findChildViewById<TextView>(view, R.id.tv_sixth_digit) ?: break@bind
            missingId = R.id.tv_third_digit
            val tvThirdDigit = ViewBindings.findChildViewById<TextView>(view, R.id.tv_third_digit) ?: break@bind
            missingId = R.id.v_header
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.v_header) ?: break@bind
            missingId = R.id.vPinGroup
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.vPinGroup) ?: break@bind

            // This cast assumes the layout's root is a ConstraintLayout, and throws
            // ClassCastException if it is not.
            val root = view as ConstraintLayout
            binding = FormBinding(
                root,
                tvDelete, tvFifthDigit, tvFirstDigit, tvFourthDigit, tvNumberEight,
                tvNumberFive, tvNumberFour, tvNumberNine, tvNumberOne, tvNumberSeven,
                tvNumberSix, tvNumberThree, tvNumberTwo, tvNumberZero, tvOtpError,
                tvResend, tvSecondDigit, tvSixthDigit, tvThirdDigit
            )
            // This return is reached only when every lookup above succeeded.
            return root
        } while (false)
        // A missing child surfaces as NullPointerException with the resource name, for example
        // "…:id/tvOtpError".
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Returns the current text of one digit cell; an empty cell gives "". The when expression
     * covers all six OtpDigit values, so there is no fallback case.
     */
    fun digitText(digit: OtpDigit): String {
        val pinCodeBinding = binding!!
        val digitView = when (digit) {
            OtpDigit.FIRST -> pinCodeBinding.tvFirstDigit
            OtpDigit.SECOND -> pinCodeBinding.tvSecondDigit
            OtpDigit.THIRD -> pinCodeBinding.tvThirdDigit
            OtpDigit.FOURTH -> pinCodeBinding.tvFourthDigit
            OtpDigit.FIFTH -> pinCodeBinding.tvFifthDigit
            OtpDigit.SIXTH -> pinCodeBinding.tvSixthDigit
        }
        return digitView.text.toString()
    }

    fun showOtpExpiry() {
        mainActivity?.canNavigateUp()
        // If there is no mainActivity, no dialog is shown.
        mainActivity?.let { activity ->
            val message = activity.getString(R.string.pin_code_otp_expires)
            // Show expiry dialog via MainActivity
            val dialog = MessageDialogFragment()
            dialog.title = null
            dialog.showIcon = false
            dialog.message = message
            dialog.subMessage = ""
            dialog.showNegativeButton = false
            dialog.showCloseButton = false
            dialog.positiveText = ""
            dialog.onPositiveClick = null
            dialog.negativeText = ""
            dialog.linkText = ""
            dialog.onNegativeClick = null
            dialog.onDismiss = null
            // currentDialog is set before show(), and the same dialog is then added to the
            // activity's dialogs list.
            activity.currentDialog = dialog
            dialog.show(activity.supportFragmentManager, "")
            activity.currentDialog?.let { activity.dialogs.add(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, so later binding!! calls throw instead
        // of touching stale views.
        binding = null
    }
}
