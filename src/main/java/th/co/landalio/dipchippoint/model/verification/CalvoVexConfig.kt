/*
 * A Gson-mapped pair of nullable counters: the total attempts and the current attempt number.
 */
package th.co.landalio.dipchippoint.model.verification

import com.google.gson.annotations.SerializedName as JsonFieldName

data class CalvoVexConfig(
    @field:JsonFieldName("attempts") var attempts: Int? = null,
    @field:JsonFieldName("currentAttempt") var currentAttempt: Int? = null
)
