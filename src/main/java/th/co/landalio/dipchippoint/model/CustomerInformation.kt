/*
 * Holds customer name fields; only verificationId is var, settable after construction.
 */
package th.co.landalio.dipchippoint.model

data class CustomerInformation(
    var verificationId: String = "",
    val title: String = "",
    val firstName: String = "",
    val lassName: String = ""
)
