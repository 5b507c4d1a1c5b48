/*
 * Carries an API key, company name and optional latitude and longitude.
 */
package th.co.landalio.dipchippoint.model

data class QRRegisterAPI(
    val apiKey: String,
    val companyName: String,
    val latitude: String?,
    val longitude: String?
)
