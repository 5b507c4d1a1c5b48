/*
 * Packs a verification id and a RegisterOTP into the Bundle for one navigation action, and builds
 * a new bundle each time arguments is read.
 */
package app.calvovex.navargs

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import th.co.landalio.dipchippoint.R
import th.co.landalio.dipchippoint.model.RegisterOTP
import java.io.Serializable

data class ActionLandingFragmentToPinCodeFragment2(
    val verificationId: String,
    val otp: RegisterOTP
) : NavDirections {
    override val actionId: Int = R.id.action_landingFragment_to_pinCodeFragment2

    // Arguments bundle handed to the destination
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("verificationId", this.verificationId)
        // The type test uses the declared class, not the runtime object. Parcelable wins when both
        // interfaces apply, and if neither applies, reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(RegisterOTP::class.java)) {
            result.putParcelable("otp", this.otp as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RegisterOTP::class.java)) {
            result.putSerializable("otp", this.otp as Serializable)
        } else {
            throw UnsupportedOperationException(RegisterOTP::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
