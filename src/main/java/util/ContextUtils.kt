package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextUtils {

    /** The activity that [context] is or wraps, or null (e.g. for the application context). */
    @JvmStatic
    fun findHost(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
