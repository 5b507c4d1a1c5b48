/*
 * Requests credentials from the repository's restAPI; load suspends until that call completes.
 */
package app.auth2

class CredentialsLoader(
    private val repository: VerificationRepository
) {

    suspend fun load() = repository.restAPI.getCredentials().await()
}
