package app.liveness2

import okhttp3.OkHttpClient

/**
 * The HTTP client of the liveness API calls (session token, enrollment), one for the process so
 * that its calls can be found and cancelled together.
 */
object ApiClient {
    private val sharedClient: OkHttpClient by lazy { OkHttpClient() }

    @JvmStatic
    fun getClient(): OkHttpClient = sharedClient
}
