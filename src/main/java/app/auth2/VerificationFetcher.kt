/*
 * Fetches the verification whose id was given at construction, suspending until restAPI answers.
 */
package app.auth2

import th.co.landalio.dipchippoint.model.ReadCardFailed

class VerificationFetcher(
    private val repository: VerificationRepository,
    private val verificationId: String
) {
    /**
     * Each call builds a new ReadCardFailed to send along with the id.
     */
    suspend fun fetch() = repository.restAPI.getVerification(verificationId, ReadCardFailed()).await()
}
