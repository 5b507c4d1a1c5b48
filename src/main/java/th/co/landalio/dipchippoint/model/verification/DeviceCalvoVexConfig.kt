package th.co.landalio.dipchippoint.model.verification

import app.annotations.JsonFieldName

/**
 * An unset currentAttempt stays null, not zero.
 */
data class DeviceCalvoVexConfig(
    @field:JsonFieldName("currentAttempt") var currentAttempt: Int? = null
)
