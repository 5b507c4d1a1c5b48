/*
 * Holds optional edited values for the front of an ID card, mapped by Gson to the listed JSON
 * keys, with every property defaulting to null.
 */
package th.co.landalio.dipchippoint.model.verification

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Most JSON keys match the property names, but titleEn and titleTh use the snake_case keys
 * title_en and title_th; all dates stay plain strings.
 */
data class FrontIDCardEdits(
    @JsonFieldName("address")
    var address : String? = null,

    @JsonFieldName("citizenId")
    var citizenId : String? = null,

    @JsonFieldName("issueDate")
    var issueDate : String? = null,

    @JsonFieldName("expiryDate")
    var expiryDate : String? = null,

    @JsonFieldName("lastNameTh")
    var lastNameTh : String? = null,

    @JsonFieldName("lastNameEn")
    var lastNameEn : String? = null,

    @JsonFieldName("dateOfBirth")
    var dateOfBirth : String? = null,

    @JsonFieldName("firstNameEn")
    var firstNameEn: String? = null,

    @JsonFieldName("firstNameTh")
    var firstNameTh : String? = null,

    @JsonFieldName("title_en")
    var titleEn : String? = null,

    @JsonFieldName("title_th")
    var titleTh : String? = null,

    @JsonFieldName("middleLastNameEn")
    var middleLastNameEn : String? = null,
)
