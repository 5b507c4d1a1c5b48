/*
 * Holds a verification id, optional first and last names, and a PIN code.
 */
package th.co.landalio.dipchippoint.model

data class QRRequestCalvoVex(val verificationId: String, val firstName: String?, val lastName: String?, val pinCode: String = "")
