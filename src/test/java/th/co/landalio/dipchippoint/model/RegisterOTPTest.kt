/*
 * Writes a RegisterOTP into a Parcel, rewinds it and reads it back through CREATOR; equality
 * proves every field survives the trip in order.
 */
package th.co.landalio.dipchippoint.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegisterOTPTest {

    @Test
    fun otpCrossesToThePinScreenThroughAParcelWithEveryFieldInPlace() {
        val otp = RegisterOTP("otp-1", "AB12", "2026-12-16T10:05:00.000Z", "2026-12-16T10:01:00.000Z")
        val parcel = Parcel.obtain()
        otp.writeToParcel(parcel, 0)
        // Without rewinding, the read would start after the data just written.
        parcel.setDataPosition(0)
        assertEquals(otp, RegisterOTP.CREATOR.createFromParcel(parcel))
    }
}
