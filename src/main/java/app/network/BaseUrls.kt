package app.network

import java.net.URI

/**
 * The backend's address: the system property backend.url (e.g. http://127.0.0.1:8080/) takes the
 * place of the scheme and host of the code's URLs; unset, they stay as written.
 */
object BaseUrls {

    @JvmStatic
    fun of(url: String): String {
        val backend = System.getProperty("backend.url") ?: return url
        val path = URI(url).let { it.rawPath.orEmpty() + (it.rawQuery?.let { q -> "?$q" } ?: "") }
        return backend.trimEnd('/') + path
    }
}
