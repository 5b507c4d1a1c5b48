/*
 * A Gson-mapped holder for the current attempt count only, with no attempts total.
 */
package th.co.landalio.dipchippoint.model.verification

import com.google.gson.annotations.SerializedName as JsonFieldName

data class DeviceCalvoVexConfig(
    @field:JsonFieldName("currentAttempt") var currentAttempt: Int? = null
)
