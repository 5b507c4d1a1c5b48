/*
 * Runs a six-box OTP entry screen: onCreateView inflates the layout, checks that every required
 * child is present and builds a FormBinding; onViewCreated wires the click listeners, starts
 * collectors in the view lifecycle scope and copies the OTP from the navigation arguments;
 * onDestroyView drops the binding. The binding exists only between onCreateView and onDestroyView,
 * so onViewCreated and digitText, which dereference it with !!, must run inside that window.
 * digitText reads back what one OTP box shows, showOtpExpiry raises a message dialog through the
 * host activity, and onLivenessFailed passes a failure to that activity. Collectors and listeners
 * are handed this fragment and share its public fields.
 */
package th.co.landalio.dipchippoint.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.backpress.BackPressFragment
import callbacks.FragmentTask
import app.calvovex.navargs.PinCodePendingResultLifecycleCollector
import app.views.FormBinding
import kotlinx.coroutines.launch
import app.calvovex.navargs.MessageDialogFragment
import pincode.OtpDigit
import app.calvovex.navargs.PinCodeClickListener
import app.calvovex.navargs.PinCodeFragmentArgs
import app.calvovex.navargs.PinCodeLifecycleCollector
import app.calvovex.navargs.PinCodeStartedCollector
import app.calvovex.navargs.PinCodeStateCollector
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import cardreader.CardReaderViewModelProvider
import th.co.landalio.dipchippoint.R
import th.co.landalio.dipchippoint.model.RegisterOTP
import app.liveness.LivenessViewModel
import app.liveness.PinCodeViewModel

class PinCodeFragment : BackPressFragment() {

    companion object {
        /**
         * Starting value for otpIndex, so a new fragment begins at box index 0.
         */
        const val DEFAULT_DIGIT_INDEX = 0
    }

    @JvmField
    var binding: FormBinding? = null
    @JvmField
    var otpIndex: Int = DEFAULT_DIGIT_INDEX
    @JvmField
    var lastResendTime: Long = 0L

    /**
     * Built on first access; the SYNCHRONIZED lock ensures concurrent first reads get one
     * instance, and the provider is invoked at most once.
     */
    val viewModel: PinCodeViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, CardReaderViewModelProvider(this, 1) as () -> PinCodeViewModel)
    val args: PinCodeFragmentArgs by navArgs()

    /**
     * Scoped to the activity rather than the fragment, so Koin returns the same instance to every
     * fragment in that activity, and it outlives this fragment.
     */
    val otpExpiryState: LivenessViewModel by activityViewModel()
    /**
     * Holds a fresh RegisterOTP until onViewCreated replaces it with the one from the navigation
     * arguments.
     */
    @JvmField
    var registerOtp: RegisterOTP = RegisterOTP()
    /**
     * One listener instance is shared by all eleven views registered below.
     */
    val digitClick = PinCodeClickListener(this, 1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the view was not created through onCreateView, since that is the only place
        // binding is set.
        val pinCodeBinding = binding!!

        // Register digit/delete click listeners
        pinCodeBinding.image.setOnClickListener(digitClick)
        pinCodeBinding.text13.setOnClickListener(digitClick)
        pinCodeBinding.text8.setOnClickListener(digitClick)
        pinCodeBinding.text12.setOnClickListener(digitClick)
        pinCodeBinding.text11.setOnClickListener(digitClick)
        pinCodeBinding.text6.setOnClickListener(digitClick)
        pinCodeBinding.text5.setOnClickListener(digitClick)
        pinCodeBinding.text10.setOnClickListener(digitClick)
        pinCodeBinding.text9.setOnClickListener(digitClick)
        pinCodeBinding.text4.setOnClickListener(digitClick)
        pinCodeBinding.text7.setOnClickListener(digitClick)

        // Start the screen's coroutines in the view's lifecycle scope
        viewLifecycleOwner.lifecycleScope.launch { PinCodeLifecycleCollector(this@PinCodeFragment).collect() }
        // Each launch runs in the view's lifecycle scope, which cancels the coroutine when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { PinCodeStateCollector(this@PinCodeFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { PinCodePendingResultLifecycleCollector(this@PinCodeFragment) }
        viewLifecycleOwner.lifecycleScope.launch { PinCodeStartedCollector(this@PinCodeFragment) }

        // Retrieve OTP data from the navigation arguments
        registerOtp = args.otp
        // The resend view gets its own listener, built with a different argument from the shared
        // one.
        pinCodeBinding.text15.setOnClickListener(PinCodeClickListener(this, 0))

        // Queue a task on the resend view
        pinCodeBinding.text15.post(FragmentTask(this, 3))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val view = layoutInflater.inflate(R.layout.fragment_pin_code, container, false)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.imgOtp
        // A labelled do-while(false) runs once; break@bind jumps to the throw, while a full pass
        // returns before reaching it.
        bind@ do {
            // Some lookups only check presence and keep no reference, because FormBinding takes no
            // parameter for those views.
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

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            // Arguments are positional, and most share the type TextView, so swapping two would
            // still compile but wire the wrong views.
            binding = FormBinding(
                root,
                tvDelete, tvFifthDigit, tvFirstDigit, tvFourthDigit, tvNumberEight,
                tvNumberFive, tvNumberFour, tvNumberNine, tvNumberOne, tvNumberSeven,
                tvNumberSix, tvNumberThree, tvNumberTwo, tvNumberZero, tvOtpError,
                tvResend, tvSecondDigit, tvSixthDigit, tvThirdDigit
            )
            return root
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Returns the current text of the box for the given digit as a String.
     */
    fun digitText(digit: OtpDigit): String {
        val pinCodeBinding = binding!!
        // Because this when is an expression over an enum with no else branch, it compiles only
        // while the six cases cover every OtpDigit constant.
        val digitView = when (digit) {
            OtpDigit.FIRST -> pinCodeBinding.text2
            OtpDigit.SECOND -> pinCodeBinding.text16
            OtpDigit.THIRD -> pinCodeBinding.text18
            OtpDigit.FOURTH -> pinCodeBinding.text3
            OtpDigit.FIFTH -> pinCodeBinding.text1
            OtpDigit.SIXTH -> pinCodeBinding.text17
        }
        return digitView.text.toString()
    }

    fun showOtpExpiry() {
        // Uses a safe call, so nothing happens when the fragment has no host activity.
        mainActivity?.canNavigateUp()
        // The whole dialog is skipped when mainActivity is null, for instance after detach.
        mainActivity?.let { activity ->
            val message = activity.getString(R.string.pin_code_otp_expires)
            // Show expiry dialog via MainActivity
            val dialog = MessageDialogFragment()
            dialog.title = ""
            dialog.hideIcon = true
            dialog.message = message
            dialog.defaultContent = ""
            dialog.showCancelButton = false
            dialog.confirmText = ""
            // Confirm gets a no-op lambda, while cancel is left null and its button is hidden by
            // showCancelButton.
            dialog.confirmAction = {}
            dialog.cancelText = ""
            dialog.cancelAction = null
            // Assigned before show so the let below reads this same dialog and adds it to the
            // activity's dialog list.
            activity.currentDialog = dialog
            // DialogFragment.show commits a fragment transaction, so the dialog appears after this
            // method returns, not during it.
            dialog.show(activity.supportFragmentManager, "")
            activity.currentDialog?.let { activity.dialogs.add(it) }
        }
    }

    /** A PIN-screen request the server failed: the failure dialog. */
    fun onLivenessFailed() {
        // Does nothing when the fragment has no host activity.
        mainActivity?.showCalvoVexFailed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so clearing this keeps
        // it from holding destroyed views.
        binding = null
    }
}
