/*
 * Calling the object sends the stored reference to restAPI.verifyOtp and returns the awaited
 * result.
 */
package app.auth2

class VerificationRequest(private val repository: VerificationRepository,
                          private val reference: String) {

    suspend operator fun invoke() = repository.restAPI.verifyOtp(reference).await()

}
