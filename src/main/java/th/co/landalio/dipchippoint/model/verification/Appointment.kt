/*
 * Holds one appointment record mapped by Gson, with each property bound to its same-named JSON key
 * through the field annotation. Dates, coordinates and status stay raw strings and are not parsed
 * here.
 */
package th.co.landalio.dipchippoint.model.verification

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use. Keys
 * missing from the JSON then keep these defaults, so an absent dateRange stays an empty list
 * rather than null.
 */
data class Appointment(
    @field:JsonFieldName("id") var id: String? = null,
    @field:JsonFieldName("createdAt") var createdAt: String? = null,
    @field:JsonFieldName("updatedAt") var updatedAt: String? = null,
    @field:JsonFieldName("deletedAt") var deletedAt: String? = null,
    @field:JsonFieldName("dateRange") var dateRange: ArrayList<String> = ArrayList(),
    @field:JsonFieldName("province") var province: String? = null,
    @field:JsonFieldName("district") var district: String? = null,
    @field:JsonFieldName("subDistrict") var subDistrict: String? = null,
    @field:JsonFieldName("zipCode") var zipCode: String? = null,
    @field:JsonFieldName("address") var address: String? = null,
    @field:JsonFieldName("latitude") var latitude: String? = null,
    @field:JsonFieldName("longtitude") var longtitude: String? = null,
    @field:JsonFieldName("validated") var validated: Boolean? = null,
    @field:JsonFieldName("startedAt") var startedAt: String? = null,
    @field:JsonFieldName("endedAt") var endedAt: String? = null,
    @field:JsonFieldName("status") var status: String? = null
)
