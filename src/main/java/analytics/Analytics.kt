package analytics

import app.security.Logger
import com.flurry.android.FlurryAgent

/**
 * The app's analytics events, sent to Flurry. A detail, when given, goes as the event's
 * "message" parameter.
 */
object Analytics {

    @JvmStatic
    @JvmOverloads
    fun log(event: String, message: String? = null) {
        val params = if (message == null) emptyMap() else mapOf("message" to message)
        val status = FlurryAgent.logEvent(event, params)
        Logger.log("Analytics", "$event $params $status")
    }

    @JvmStatic
    fun logError(event: String, message: String) {
        FlurryAgent.onError(event, message, event)
        Logger.log("Analytics", "error $event $message")
    }
}
