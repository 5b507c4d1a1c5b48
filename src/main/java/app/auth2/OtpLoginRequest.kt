/*
 * Calling the object passes the stored reference and OTPLogin to restAPI.verifyOtpLogin,
 * suspending until await yields the result it returns.
 */
package app.auth2

import th.co.landalio.dipchippoint.model.OTPLogin

class OtpLoginRequest(private val repository: VerificationRepository,
                      private val reference: String,
                      private val login: OTPLogin) {

    suspend operator fun invoke() = repository.restAPI.verifyOtpLogin(reference, login).await()

}
