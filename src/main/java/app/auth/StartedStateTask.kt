/*
 * Reruns activityFlowCollector on every start and cancels it on stop, so state is collected only
 * while the activity is started.
 */
package app.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import th.co.landalio.dipchippoint.ui.main.MainActivity

suspend fun startedStateTask(activity: MainActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activityFlowCollector(activity)
    }
}
