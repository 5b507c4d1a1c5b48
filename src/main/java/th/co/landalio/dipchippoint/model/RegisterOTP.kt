/*
 * Holds four string fields and implements Parcelable by hand, so instances can travel through an
 * Android Parcel and be rebuilt by CREATOR.
 */
package th.co.landalio.dipchippoint.model

import android.os.Parcel
import android.os.Parcelable

data class RegisterOTP(
    val id: String = "",
    val check: String = "",
    val expiresAt: String = "",
    val timeoutAt: String = ""
) : Parcelable {
    /**
     * Writes the fields in declaration order, and createFromParcel must read them back in this
     * same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(check)
        out.writeString(expiresAt)
        out.writeString(timeoutAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegisterOTP> {
        /**
         * Reads the four strings back in the order they were written; !! throws if any slot holds
         * null.
         */
        override fun createFromParcel(parcel: Parcel): RegisterOTP {
            return RegisterOTP(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RegisterOTP?> {
            return arrayOfNulls(size)
        }
    }
}
