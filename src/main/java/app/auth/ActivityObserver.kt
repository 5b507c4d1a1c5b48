package app.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import th.co.landalio.dipchippoint.ui.main.MainActivity

/**
 * Tells the main view model when the activity starts and stops. Equal for one activity, so adding
 * it again to the activity's lifecycle does not add a second one.
 */
data class ActivityObserver(val activity: MainActivity) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> activity.viewModel.onIntent(OnActivityStarted.INSTANCE)
            Lifecycle.Event.ON_STOP -> activity.viewModel.onIntent(OnActivityStopped.INSTANCE)
            else -> {}
        }
    }
}
