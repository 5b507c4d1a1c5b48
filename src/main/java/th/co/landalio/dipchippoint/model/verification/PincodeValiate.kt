/*
 * Holds a PIN code together with a validation flag.
 */
package th.co.landalio.dipchippoint.model.verification

/**
 * Defaults are pinCode 0 and validated true.
 */
data class PincodeValiate(
    val pinCode: Int = 0,
    val validated: Boolean = true
)
