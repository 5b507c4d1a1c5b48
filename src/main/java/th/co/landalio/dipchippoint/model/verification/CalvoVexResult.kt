/*
 * Holds a verification result read or written by Gson, with every property nullable and defaulting
 * to null so a missing JSON key leaves it null.
 */
package th.co.landalio.dipchippoint.model.verification

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All properties are var, so a parsed instance can be changed in place; timestamps stay raw
 * strings.
 */
data class CalvoVexResult(
    @JsonFieldName("id")
    var id : String? = null,

    @JsonFieldName("valid")
    var valid : Boolean? = null,

    @JsonFieldName("verified")
    var verified : Boolean? = null,

    @JsonFieldName("completed")
    var completed : Boolean? = null,

    @JsonFieldName("createdAt")
    var createdAt : String? = null,

    @JsonFieldName("deletedAt")
    var deletedAt: String? = null,

    @JsonFieldName("updatedAt")
    var updatedAt : String? = null,

    @JsonFieldName("currentAttempt")
    var currentAttempt : Int? = null,
)
