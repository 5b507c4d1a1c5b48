/*
 * Holds id, verificationId and publicKey strings, each defaulting to empty.
 */
package th.co.landalio.dipchippoint.model

data class PinResponseModel(
    val id: String = "",
    val verificationId: String = "",
    val publicKey: String = ""
)
