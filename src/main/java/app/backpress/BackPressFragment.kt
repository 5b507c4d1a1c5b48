package app.backpress

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import th.co.landalio.dipchippoint.ui.main.MainActivity

/**
 * Base of the app's screens. The framework's view callbacks hand on to the two-argument
 * onCreateView and the one-argument onViewCreated, which the screens override.
 */
abstract class BackPressFragment : Fragment() {

    /** The host activity, from attach to detach. */
    @JvmField
    var mainActivity: MainActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = context as? MainActivity
    }

    override fun onDetach() {
        mainActivity = null
        super.onDetach()
    }

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    open fun onViewCreated(view: View) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    /**
     * On a first screen of the flow, back closes the app instead of returning to the screen
     * before it.
     */
    fun registerBackCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }
}
