/*
 * Runs createdBlock whenever the activity reaches CREATED, cancels it once the activity is
 * destroyed, and suspends until then.
 */
package app.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import th.co.landalio.dipchippoint.ui.main.MainActivity

suspend fun createdStateTask(activity: MainActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        createdBlock(activity)
    }

}
