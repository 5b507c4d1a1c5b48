package calvovex

import java.nio.charset.Charset

/**
 * Decodes the ID card's text. The card stores its text fields in TIS-620 (Thai), padded with
 * spaces; init() prepares the charset, and the main view model calls it at start.
 */
object CalvoVex {
    private lateinit var charset: Charset

    @JvmStatic
    fun getInstance(): CalvoVex = this

    fun init() {
        charset = Charset.forName("TIS-620")
    }

    /** The text of a card field, without its padding. */
    fun decode(bytes: ByteArray): String = String(bytes, charset).trim()
}
