/*
 * Calling the object requests restAPI.requestOtp for the stored reference and returns the awaited
 * result.
 */
package app.auth2

class RegisterOtpRequest(private val repository: VerificationRepository,
                         private val reference: String) {

    suspend operator fun invoke() = repository.restAPI.requestOtp(reference).await()

}
