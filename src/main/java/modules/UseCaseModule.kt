/*
 * Creates one ApiService from the shared Retrofit, so NetworkModule must be loaded.
 */
package modules

import app.api.ApiService
import org.koin.dsl.module
import retrofit2.Retrofit

object UseCaseModule {
    val module = module {
        single { get<Retrofit>().create(ApiService::class.java) }
    }
}
