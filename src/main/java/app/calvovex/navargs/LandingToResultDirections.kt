/*
 * Wraps a LiveNessCompleteStatus in the navigation action to the result screen, putting it under
 * the "status" key as a Parcelable or a Serializable, depending on which one its class implements.
 */
package app.calvovex.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import th.co.landalio.dipchippoint.R
import th.co.landalio.dipchippoint.model.LiveNessCompleteStatus

data class LandingToResultDirections(val status: LiveNessCompleteStatus) : NavDirections {
    override val actionId: Int = R.id.action_landingFragment_to_resultFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // Parcelable is checked first, so a class that implements both is stored as a
            // Parcelable; if it implements neither, the bundle is empty.
            if (Parcelable::class.java.isAssignableFrom(LiveNessCompleteStatus::class.java)) {
                putParcelable("status", status as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LiveNessCompleteStatus::class.java)) {
                putSerializable("status", status as Serializable)
            }
        }

    override fun toString(): String {
        return "ActionLandingFragmentToResultFragment(status=" + status + ")"
    }

}
