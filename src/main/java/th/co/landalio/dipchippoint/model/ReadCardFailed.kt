/*
 * Wraps a fixed error string, so every instance carries the same value.
 */
package th.co.landalio.dipchippoint.model

class ReadCardFailed {
    val error: String = "cannotReadCard"
}
