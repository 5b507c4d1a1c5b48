/*
 * Declares two process constants, deviceCalvoVex and deviceLiveness, as an enum.
 */
package th.co.landalio.dipchippoint.model

enum class CalvoVexProcess {
    deviceCalvoVex,
    deviceLiveness
}
