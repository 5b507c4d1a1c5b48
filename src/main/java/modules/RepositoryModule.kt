/*
 * One VerificationRepository, built from an injected dependency, is served for
 * VerificationRepository2 too.
 */
package modules

import app.auth2.VerificationRepository
import app.auth2.VerificationRepository2
import org.koin.dsl.bind
import org.koin.dsl.module

object RepositoryModule {
    val module = module {
        single { VerificationRepository(get()) } bind VerificationRepository2::class
    }
}
