/*
 * Carries id, check and password strings, each empty by default.
 */
package th.co.landalio.dipchippoint.model

data class OTPLogin(
    val id: String = "",
    val check: String = "",
    val password: String = ""
)
