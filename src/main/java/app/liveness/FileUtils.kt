package app.liveness

import java.io.File
import java.util.Base64

object FileUtils {

    /** The file's bytes in base64. */
    fun fileToBase64(path: String): String = Base64.getEncoder().encodeToString(File(path).readBytes())
}
