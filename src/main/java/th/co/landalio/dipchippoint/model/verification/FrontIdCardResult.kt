/*
 * Gson-mapped record pairing a card verification entry's id, verified flag and timestamps with its
 * edits, the nested FrontIDCardResponse and the name fields.
 */
package th.co.landalio.dipchippoint.model.verification

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every property is nullable and defaults to null, so any key missing from the JSON stays null,
 * and the timestamps stay raw strings rather than parsed dates.
 */
data class FrontIdCardResult(
    @field:JsonFieldName(value = "id") var id: String? = null,
    @field:JsonFieldName(value = "edits") var edits: FrontIDCardEdits? = null,
    @field:JsonFieldName(value = "response") var response: FrontIDCardResponse? = null,
    @field:JsonFieldName(value = "verified") var verified: Boolean? = null,
    @field:JsonFieldName(value = "createdAt") var createdAt: String? = null,
    @field:JsonFieldName(value = "deletedAt") var deletedAt: String? = null,
    @field:JsonFieldName(value = "updatedAt") var updatedAt: String? = null,
    @field:JsonFieldName(value = "firstName") var firstName: String? = null,
    @field:JsonFieldName(value = "lastName") var lastName: String? = null,
    @field:JsonFieldName(value = "title") var title: String? = null,
)
