package app.security

import android.util.Log

/**
 * The app's log wrapper over android.util.Log.
 */
object Logger {

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun d(tag: String, message: String) = log(tag, message)

    /**
     * The name with its first letter upper-cased, as shown for the device: "maker" gives "Maker".
     */
    @JvmStatic
    fun getDeviceName(name: String): String = name.replaceFirstChar { it.titlecase() }
}
