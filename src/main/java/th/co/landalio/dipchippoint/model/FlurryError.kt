/*
 * Lists eleven error constants, four general and seven prefixed LIVENESS_; declaration order fixes
 * each one's ordinal.
 */
package th.co.landalio.dipchippoint.model

enum class FlurryError {
    SERVER_ERROR,
    FETCH_TENAN_CONFIG,
    SECURITY_ERROR,
    NFC_ERROR,
    LIVENESS_GET_TOKEN_ERROR,
    LIVENESS_JSON_FORMAT,
    LIVENESS_SERVER_ERROR,
    LIVENESS_SSL_PINING,
    LIVENESS_GET_TOKEN,
    LIVENESS_ERROR,
    LIVENESS_PROVIDER_NOT_SUPPORTED
}
