/*
 * Gson-mapped response holding a parsed card result and the image URL read from key
 * idCardImageUrl.
 */
package th.co.landalio.dipchippoint.model.verification

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Absent keys keep the Kotlin defaults, but an explicit JSON null for result still yields null.
 */
data class FrontIDCardResponse(
    @field:JsonFieldName(value = "result") var result: FrontIDCardDataResult? = FrontIDCardDataResult(),
    @field:JsonFieldName(value = "idCardImageUrl") var image: String? = null,
)
