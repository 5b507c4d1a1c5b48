/*
 * Holds one verification record in which every property has a default, so it can be built with no
 * arguments; nested results, configs and appointment start as null.
 */
package th.co.landalio.dipchippoint.model.verification

/**
 * Only feedback, citizenId, expiresAt, appointment and nextProcess are var and can change after
 * construction; equality and copy cover all properties.
 */
data class Verification(
    val id : String = "",
    val ref : String = "",
    val status : String = "",
    var feedback : String = "",
    var citizenId: String = "",
    var expiresAt: String? = null,
    val notifyType : String = "",
    val email: String? = null,
    val phoneNumber: String? = null,
    val pdpaConsented: Boolean? = null,
    val verifiedAt :String? = null,
    val frontIdCardResult : FrontIdCardResult? = null,
    val calvoVexConfig: CalvoVexConfig? = null,
    val deviceCalvoVexConfig: DeviceCalvoVexConfig? = null,
    val calvoVexResult: CalvoVexResult? = null,
    var appointment: Appointment? = null,
    var nextProcess: String? = null
)
