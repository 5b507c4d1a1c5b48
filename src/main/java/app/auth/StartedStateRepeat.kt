/*
 * Restarts event collection each time the activity starts and cancels it on stop, so events are
 * only handled while visible.
 */
package app.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import th.co.landalio.dipchippoint.ui.main.MainActivity

suspend fun startedStateRepeat(activity: MainActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activityEventCollector(activity)
    }
}
