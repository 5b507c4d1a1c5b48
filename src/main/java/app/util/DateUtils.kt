package app.util

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * True when the ISO time (yyyy-MM-dd'T'HH:mm:ss.SSS'Z', as the OTP's expiresAt) is before now.
 */
fun isExpired(date: String): Boolean {
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    format.timeZone = TimeZone.getTimeZone("GMT")
    return format.parse(date)!!.time < System.currentTimeMillis()
}
