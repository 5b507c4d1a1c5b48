package app.liveness2

import app.ui.result.ThemeConfig

/**
 * The liveness session's settings, filled from the backend's credentials before the SDK starts:
 * the theme, the liveness API base, the device key, the face-scan encryption key and the user's
 * bearer token.
 */
object JalvoLiaConfig {
    @JvmField
    var theme: ThemeConfig? = null

    @JvmField
    var baseUrl: String = ""

    @JvmField
    var deviceKeyIdentifier: String = ""

    @JvmField
    var publicFaceScanEncryptionKey: String = ""

    @JvmField
    var token: String = ""

    /** The brand colour that ThemeConfig's defaults stand for. */
    @JvmField
    val defaultColor: String = "#AE0736"
}
