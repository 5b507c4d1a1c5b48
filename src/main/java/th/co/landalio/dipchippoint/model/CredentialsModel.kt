/*
 * Holds three credential strings, each defaulting to empty, so no-argument construction works.
 */
package th.co.landalio.dipchippoint.model

data class CredentialsModel(
    val nativeProductionKey: String = "",
    val deviceKeyId: String = "",
    val publicFaceScanEncryptionKey: String = ""
)
