/*
 * Lists four states; valueOf lookups must match the lowercase entry names exactly.
 */
package th.co.landalio.dipchippoint.model

enum class LiveNessCompleteStatus {
    completed,verified, failed, zeroAttempt
}
