/*
 * A screen for reading an ID card, built as a back-press-aware fragment that turns button taps
 * into view-model intents and redraws itself from the view model's flows. onCreateView inflates
 * the layout, checks that each required child view exists and wraps a subset of them in a binding.
 * onViewCreated then shows the Idle look, sends the setup intent, wires the three click handlers
 * and starts collecting state and events. It ends with a connectivity check that shows a dialog
 * when offline. Because render dereferences binding, onCreateView must run before onViewCreated or
 * any render call.
 */
package th.co.landalio.dipchippoint.ui.cardreader

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.backpress.BackPressFragment
import cardreader.CardReaderUiState
import cardreader.SetupCardReader
import cardreader.ReadIdCardAction
import cardreader.SubmitCalvoVex
import cardreader.CardReaderFragmentArgs
import cardreader.CardReaderFlowCollector
import kotlinx.coroutines.launch
import app.security.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Objects
import th.co.landalio.dipchippoint.R
import th.co.landalio.dipchippoint.ui.main.MainActivity
import app.liveness.CardReaderViewModel
import app.views.ConfirmDialogBinding

class CardReaderFragment : BackPressFragment() {
    companion object {
        const val ZERO = 0
    }

    /**
     * Stays null until onCreateView assigns it, so every binding!! in onViewCreated and render throws
     * if called before the view is created.
     */
    @JvmField
    var binding: ConfirmDialogBinding? = null
    private val tag: String = "CardReaderFragment"
    val viewModel: CardReaderViewModel by viewModel()
    /**
     * A second CardReaderViewModel delegate, scoped to this fragment through ownerProducer.
     */
    private val readerViewModelDelegate = viewModel<CardReaderViewModel>(ownerProducer = { this })
    @JvmField
    val args = navArgs<CardReaderFragmentArgs>()

    /**
     * The initial Idle render runs before the collectors start, so the screen has a defined look
     * before the view model's first state arrives.
     */
    override fun onViewCreated(view: View) {
        render(CardReaderUiState.Idle)
        viewModel.onIntent(SetupCardReader(requireContext()))

        // Liveness is the SDK's activity, not a screen of the graph: the main view model starts it
        // when the backend's answer to the submitted card names it (CardReaderFlowCollector).
        binding!!.confirmButton.setOnClickListener {
            // Both buttons emit on the fragment's lifecycleScope, not the view's. The
            // verificationId comes from the navigation arguments, read lazily on each tap.
            lifecycleScope.launch { viewModel.intentQueue.emit(SubmitCalvoVex(args.value.verificationId)) }
        }
        binding!!.cancelButton.setOnClickListener {
            lifecycleScope.launch { viewModel.intentQueue.emit(ReadIdCardAction(args.value.verificationId)) }
        }
        binding!!.message.setOnClickListener {
            render(CardReaderUiState.Idle)
        }
        // Both collections are tied to the view's lifecycle, so they stop when the view is
        // destroyed. The same collector type is used for both, with 0 passed for the state flow
        // and 1 for the event flow.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect(CardReaderFlowCollector(this@CardReaderFragment, 0))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collect(CardReaderFlowCollector(this@CardReaderFragment, 1))
        }

        val manager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isNetworkConnected: Boolean
        val activeNetwork = manager.activeNetwork
        // A network counts as connected only if it reports Wi-Fi, cellular or Ethernet transport.
        // A network whose capabilities list only Bluetooth, or that has no capabilities, gives
        // false, as does the absence of any active network.
        isNetworkConnected = if (activeNetwork != null) {
            val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
            (networkCapabilities != null) &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {false}

        if (isNetworkConnected.not()) {
            // When mainActivity is null, the offline dialog is skipped without any other notice.
            mainActivity?.let { activity ->
                val errorMessage = activity.getString(R.string.dialog_internet_error)
                activity.showDialog(errorMessage)
            }
        }
    }

    /**
     * The state is logged before it is applied. Only Idle and ChangedState change the views.
     */
    fun render(state: CardReaderUiState) {
        Objects.toString(state)
        Logger.log(tag, Objects.toString(state))
        when (state) {
            CardReaderUiState.Idle -> {
                // Idle and ChangedState set the same three properties to opposite values: the
                // cancel button is shown or gone, the footer invisible or visible, and confirm
                // disabled or enabled.
                binding!!.cancelButton.visibility = View.VISIBLE
                // INVISIBLE keeps the card's layout space, while GONE on btnRead removes the
                // button's space.
                binding!!.footer.visibility = View.INVISIBLE
                binding!!.confirmButton.isEnabled = false
            }
            CardReaderUiState.ChangedState -> {
                binding!!.cancelButton.visibility = View.GONE
                binding!!.footer.visibility = View.VISIBLE
                binding!!.confirmButton.isEnabled = true
            }
            else -> { }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = layoutInflater.inflate(
            R.layout.fragment_card_reader,
            container,
            false
        )

        // Every required child view has to be present in the inflated layout
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnNext = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnNext)
            ?: missing(R.id.btnNext)
        val btnRead = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnRead)
            ?: missing(R.id.btnRead)
        val imgIdCard = ViewBindings.findChildViewById<ImageView>(view, R.id.imgIdCard)
            ?: missing(R.id.imgIdCard)
        // Four views, including this one, are checked only for presence and are not kept in the
        // binding.
        ViewBindings.findChildViewById<ImageView>(view, R.id.imgOtp)
            ?: missing(R.id.imgOtp)
        val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tvName)
            ?: missing(R.id.tvName)
        val tvReload = ViewBindings.findChildViewById<TextView>(view, R.id.tvReload)
            ?: missing(R.id.tvReload)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvScreenTitle)
            ?: missing(R.id.tvScreenTitle)
        val tvSurname = ViewBindings.findChildViewById<TextView>(view, R.id.tvSurname)
            ?: missing(R.id.tvSurname)
        val vCard = ViewBindings.findChildViewById<LinearLayout>(view, R.id.vCard)
            ?: missing(R.id.vCard)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.v_header)
            ?: missing(R.id.v_header)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.vIDCardInfo)
            ?: missing(R.id.vIDCardInfo)

        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout
        binding = ConfirmDialogBinding(
            root,
            btnNext,
            btnRead,
            imgIdCard,
            tvName,
            tvReload,
            tvSurname,
            vCard,
        )
        return root
    }
}
