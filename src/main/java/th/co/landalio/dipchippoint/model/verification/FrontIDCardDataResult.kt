/*
 * Holds the string values of a JSON object. Gson's SerializedName, imported here under the alias
 * JsonFieldName, maps each snake_case key, such as id_number or date_of_birth_th, onto a camelCase
 * property. Names, dates and addresses come as separate Thai and English strings and are kept
 * exactly as given, with no parsing or checks.
 */
package th.co.landalio.dipchippoint.model.verification

import com.google.gson.annotations.SerializedName as JsonFieldName

data class FrontIDCardDataResult(

        @field:JsonFieldName("district")
        var district: String? = null,

        @field:JsonFieldName("province")
        var province: String? = null,

        @field:JsonFieldName("title_en")
        var titleEn: String? = null,

        @field:JsonFieldName("title_th")
        var titleTh: String? = null,

        @field:JsonFieldName("id_number")
        var idNumber: String? = null,

        @field:JsonFieldName("address_no")
        var addressNo: String? = null,

        @field:JsonFieldName("address_th")
        var addressTh: String? = null,

        @field:JsonFieldName("face_image")
        var faceImage: String? = null,

        @field:JsonFieldName("religion_th")
        var religionTh: String? = null,

        @field:JsonFieldName("full_name_th")
        var fullNameTh: String? = null,

        @field:JsonFieldName("last_name_th")
        var lastNameTh: String? = null,

        @field:JsonFieldName("sub_district")
        var subDistrict: String? = null,

        @field:JsonFieldName("first_name_en")
        var firstNameEn: String? = null,

        @field:JsonFieldName("first_name_th")
        var firstNameTh: String? = null,

        @field:JsonFieldName("serial_number")
        var serialNumber: String? = null,

        @field:JsonFieldName("date_of_birth_en")
        var dateOfBirthEn: String? = null,

        @field:JsonFieldName("date_of_birth_th")
        var dateOfBirthTh: String? = null,

        @field:JsonFieldName("date_of_issue_en")
        var dateOfIssueEn: String? = null,

        @field:JsonFieldName("date_of_issue_th")
        var dateOfIssueTh: String? = null,

        @field:JsonFieldName("date_of_expiry_en")
        var dateOfExpiryEn: String? = null,

        @field:JsonFieldName("date_of_expiry_th")
        var dateOfExpiryTh: String? = null,

        @field:JsonFieldName("middle_last_name_en")
        var middleLastNameEn: String? = null,

        @field:JsonFieldName("title_first_name_en")
        var titleFirstNameEn: String? = null
)
