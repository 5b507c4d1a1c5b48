package th.co.landalio.dipchippoint.model

enum class QRActionHost {
    register, device, deviceLiveness;
    // True when the given name matches one of the entries above
    fun isActionSupported(scheme: String): Boolean {
        return try {
            // Only whether this throws matters: valueOf is case-sensitive, so "register" passes
            // but "Register" does not.
            valueOf(scheme)
            true
        } catch (e: Exception) {
            false
        }
    }
}
