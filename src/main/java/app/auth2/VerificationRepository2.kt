/*
 * Declares the backend calls as suspend functions that answer with a Result, so a caller takes
 * success or failure from the value it gets back. Calls that return no model are typed
 * Result<Any?>, and the others give the model of the answer.
 */
package app.auth2

import contract.SecurityCheckResult
import th.co.landalio.dipchippoint.model.CredentialsModel
import th.co.landalio.dipchippoint.model.OTPLogin
import th.co.landalio.dipchippoint.model.OtpLoginResponse
import th.co.landalio.dipchippoint.model.ReadCardFailed
import th.co.landalio.dipchippoint.model.RegisterDevice
import th.co.landalio.dipchippoint.model.RegisterOTP
import th.co.landalio.dipchippoint.model.verification.Verification
import java.io.File

/**
 * The backend calls, each answered as a Result.
 */
interface VerificationRepository2 {
    /**
     * On success the value is typed only as Any?, so a caller that reads it must cast it.
     */
    suspend fun loadSettings(): Result<Any?>
    suspend fun checkPhone(phoneNumber: String): Result<Any?>
    suspend fun registerDevice(registerDevice: RegisterDevice): Result<Any?>
    suspend fun requestOtp(phoneNumber: String): Result<RegisterOTP>
    /**
     * Takes the id and the otpId of an OTP that was already sent, like ApiService's resend call.
     */
    suspend fun requestOtp(verificationId: String, otpId: String): Result<RegisterOTP>
    suspend fun verifyOtp(phoneNumber: String): Result<Any?>
    suspend fun updateRemark(phoneNumber: String, code: String): Result<Any?>
    /**
     * Takes the face images as Files and the card fields as nullable strings; only tokenizer is
     * required.
     */
    suspend fun submitFaceVerification(
        tokenizer: String,
        faceImageCompare: File?,
        faceImage: File?,
        remark: String?,
        firstNameTH: String?,
        lastNameTH: String?,
        title: String?,
        firstNameEng: String?,
        lastNameEng: String?,
        citizenId: String?,
        birthDateText: String?,
        effectiveDateText: String?,
        expireDateText: String?,
        addressText: String?,
        chipNo: String?,
        bp1No: String?,
        insight: String?
    ): Result<Verification>
    suspend fun submitOtpLogin(phoneNumber: String, otpLogin: OTPLogin): Result<OtpLoginResponse>
    suspend fun getCredentials(): Result<CredentialsModel>
    suspend fun getVerificationStatus(verificationId: String): Result<Verification>
    suspend fun getVerification(verificationId: String, readCardFailed: ReadCardFailed): Result<Verification>
    suspend fun sendSecurityCheckResult(result: SecurityCheckResult): Result<Any?>
}
