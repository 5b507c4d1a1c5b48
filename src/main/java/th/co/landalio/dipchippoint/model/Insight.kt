/*
 * Pairs two required Double values, lat and long, with no defaults.
 */
package th.co.landalio.dipchippoint.model

data class Insight(val lat: Double,
                   val long: Double)
