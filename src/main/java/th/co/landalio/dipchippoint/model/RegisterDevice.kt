/*
 * Holds a device's name, nullable coordinates, and os and rsaPub strings.
 */
package th.co.landalio.dipchippoint.model

data class RegisterDevice(
        val name: String? = "",
        val latitude: String?,
        val longitude: String?,
        val os: String = "",
        val rsaPub: String = "")
