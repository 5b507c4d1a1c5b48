package response

/**
 * The backend's error body.
 */
data class ErrorResponse(val statusCode: Int? = null)
