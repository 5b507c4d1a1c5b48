/*
 * Koin factories; each get builds a new Gson or a new BODY-level HttpLoggingInterceptor.
 */
package modules

import com.google.gson.Gson
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module

object CoreModule {
    val module = module {
        factory { HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY } }
        factory { Gson() }
    }
}
