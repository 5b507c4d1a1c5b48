/*
 * Builds the Retrofit stack in Koin: an OkHttp client with AuthInterceptor and 60-second connect,
 * read and write timeouts, a Gson converter and the coroutine call adapter. The converter's get()
 * resolves Gson, so CoreModule must be loaded alongside this module.
 */
package modules

import app.network.AuthInterceptor
import app.network.BaseUrls
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object NetworkModule {
    val module = module {
        factory {
            // Fetched, as the definition does, but not added to the client.
            val loggingInterceptor: HttpLoggingInterceptor = get()
            OkHttpClient.Builder()
                .addInterceptor(AuthInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()
        }
        factory { GsonConverterFactory.create(get()) }
        factory { CoroutineCallAdapterFactory() }
        // Because this is a single, every injection shares one Retrofit. The factory definitions
        // above are resolved only once, when this single is first built.
        single {
            Retrofit.Builder()
                .baseUrl(BaseUrls.of("https://portal.example"))
                .addConverterFactory(get<GsonConverterFactory>())
                .addCallAdapterFactory(get<CoroutineCallAdapterFactory>())
                .client(get())
                .build()
        }
    }
}
