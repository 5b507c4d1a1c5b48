package app.auth

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import th.co.landalio.dipchippoint.ui.main.MainActivity

/**
 * Once the activity is created: the security check at start, then the periodic one.
 */
@Suppress("UNCHECKED_CAST")
fun createdBlock(activity: MainActivity) {
    activity.viewModel.onIntent(SecurityCheck(activity))
    activity.lifecycleScope.launch(block = RegisterResultNavigation(activity, null) as suspend CoroutineScope.() -> Unit)
}
