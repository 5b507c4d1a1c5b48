/*
 * Holds one record as fifteen mutable string properties, each defaulting to an empty string.
 */
package th.co.landalio.dipchippoint.model

/**
 * The no-argument constructor gives an all-empty record that callers can fill field by field, and
 * the generated equals, hashCode and copy cover every property.
 */
data class THIDModel(
    var CID: String = "",
    var titleTH: String = "",
    var nameTH: String = "",
    var lastNameTH: String = "",
    var titleEN: String = "",
    var nameEN: String = "",
    var lastNameEN: String = "",
    var dob: String = "",
    var address: String = "",
    var exp: String = "",
    var gender: String = "",
    var dateOfIssue: String = "",
    var bp1No: String = "",
    var laserId: String = "",
    var chipId: String = ""
)
