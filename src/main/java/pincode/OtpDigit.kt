package pincode

/** The six digit cells of the PIN screen, in the order the PIN is read. */
enum class OtpDigit {
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    FIFTH,
    SIXTH
}
