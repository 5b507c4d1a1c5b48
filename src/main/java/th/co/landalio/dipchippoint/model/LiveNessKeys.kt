/*
 * Groups three key strings, all empty by default, so no arguments are needed.
 */
package th.co.landalio.dipchippoint.model

data class LiveNessKeys(val faceScankey: String = "",
                        val deviceKey: String = "",
                        val productionKey: String = "")
