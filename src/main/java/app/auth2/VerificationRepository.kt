/*
 * Forwards each authentication and verification request to the matching ApiService endpoint and
 * returns the outcome as a Result. Most methods pass their arguments straight through, while the
 * face verification upload first turns files and card text into multipart form parts. The only
 * state is the injected restAPI, and none of the shown methods depends on another having been
 * called first.
 */
package app.auth2

import app.api.ApiService
import app.util.StringUtils
import contract.SecurityCheckResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import th.co.landalio.dipchippoint.model.CredentialsModel
import th.co.landalio.dipchippoint.model.OTPLogin
import th.co.landalio.dipchippoint.model.OtpLoginResponse
import th.co.landalio.dipchippoint.model.ReadCardFailed
import th.co.landalio.dipchippoint.model.RegisterDevice
import th.co.landalio.dipchippoint.model.RegisterOTP
import th.co.landalio.dipchippoint.model.verification.Verification
import java.io.File

/**
 * Thin data layer that delegates every call to [ApiService].
 *
 * Every call is wrapped by [StringUtils.safeApiCall] and handed back as a [Result].
 */
class VerificationRepository(
    val restAPI: ApiService
) : VerificationRepository2 {

    /**
     * The payload is typed Any?, so callers must check or cast the value inside a successful
     * Result themselves.
     */
    override suspend fun loadSettings(): Result<Any?> {
        return StringUtils.safeApiCall {
            restAPI.loadSettings()
        }
    }

    /**
     * The phone number is passed on unchanged; no formatting or validation happens here.
     */
    override suspend fun checkPhone(phoneNumber: String): Result<Any?> {
        return StringUtils.safeApiCall { restAPI.checkPhone(phoneNumber) }
    }

    override suspend fun registerDevice(registerDevice: RegisterDevice): Result<Any?> {
        return StringUtils.safeApiCall { restAPI.registerDevice(registerDevice) }
    }

    /**
     * This overload takes a phone number; the one further down takes a verification id and an otp
     * id, and Kotlin picks between them by argument list.
     */
    override suspend fun requestOtp(phoneNumber: String): Result<RegisterOTP> {
        return StringUtils.safeApiCall { restAPI.requestOtp(phoneNumber) }
    }

    /**
     * Only the phone number is sent here. The typed code goes through updateRemark, and an OTP
     * login goes through submitOtpLogin.
     */
    override suspend fun verifyOtp(phoneNumber: String): Result<Any?> {
        return StringUtils.safeApiCall { restAPI.verifyOtp(phoneNumber) }
    }

    /** Sends the typed [code] for [phoneNumber]. */
    override suspend fun updateRemark(phoneNumber: String, code:String): Result<Any?> {
        // Both strings are forwarded in the same order they arrive.
        return StringUtils.safeApiCall { restAPI.updateRemark(phoneNumber, code) }
    }

    /**
     * Uploads the face images and the card data as a multipart request.
     *
     * Every non-null argument becomes its own form part; null ones are sent as null parts.
     */
    override suspend fun submitFaceVerification(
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
    ): Result<Verification> {
        // Both images are labelled image/png whatever their real format. A null file gives a null
        // body, so the matching part below stays null.
        val faceCompareBody = faceImageCompare?.asRequestBody("image/png".toMediaTypeOrNull())
        val faceImageBody = faceImage?.asRequestBody("image/png".toMediaTypeOrNull())

        // Each part starts as null and is only replaced when its source value exists.
        var faceComparePart: MultipartBody.Part? = null
        var faceImagePart: MultipartBody.Part? = null
        if (faceCompareBody != null) {
            // The form field is faceCompare, and the file's own name is used as the part's
            // filename.
            faceComparePart = MultipartBody.Part.createFormData(
                "faceCompare",
                faceImageCompare?.name ?: "",
                faceCompareBody
            )
        }
        if (faceImageBody != null) {
            faceImagePart = MultipartBody.Part.createFormData(
                "faceImage",
                faceImage?.name ?: "",
                faceImageBody
            )
        }

        // Form field names do not always match parameter names. For example, birthDateText is sent
        // as dateOfBirth, effectiveDateText as issueDate, expireDateText as expiryDate, and
        // firstNameEng as firstNameEn. Only null skips a part, so an empty string still produces
        // one.
        var remarkPart: MultipartBody.Part? = null
        if (remark != null) {
            remarkPart = MultipartBody.Part.createFormData("remark", remark)
        }
        var firstNameThPart: MultipartBody.Part? = null
        if (firstNameTH != null) {
            firstNameThPart = MultipartBody.Part.createFormData("firstNameTh", firstNameTH)
        }
        var lastNameThPart: MultipartBody.Part? = null
        if (lastNameTH != null) {
            lastNameThPart = MultipartBody.Part.createFormData("lastNameTh", lastNameTH)
        }
        var titlePart: MultipartBody.Part? = null
        if (title != null) {
            titlePart = MultipartBody.Part.createFormData("title", title)
        }
        var firstNameEnPart: MultipartBody.Part? = null
        if (firstNameEng != null) {
            firstNameEnPart = MultipartBody.Part.createFormData("firstNameEn", firstNameEng)
        }
        var lastNameEnPart: MultipartBody.Part? = null
        if (lastNameEng != null) {
            lastNameEnPart = MultipartBody.Part.createFormData("lastNameEn", lastNameEng)
        }
        var citizenIdPart: MultipartBody.Part? = null
        if (citizenId != null) {
            citizenIdPart = MultipartBody.Part.createFormData("citizenId", citizenId)
        }
        var dateOfBirthPart: MultipartBody.Part? = null
        if (birthDateText != null) {
            dateOfBirthPart = MultipartBody.Part.createFormData("dateOfBirth", birthDateText)
        }
        var issueDatePart: MultipartBody.Part? = null
        if (effectiveDateText != null) {
            issueDatePart = MultipartBody.Part.createFormData("issueDate", effectiveDateText)
        }
        var expiryDatePart: MultipartBody.Part? = null
        if (expireDateText != null) {
            expiryDatePart = MultipartBody.Part.createFormData("expiryDate", expireDateText)
        }
        var addressPart: MultipartBody.Part? = null
        if (addressText != null) {
            addressPart = MultipartBody.Part.createFormData("address", addressText)
        }
        var chipNoPart: MultipartBody.Part? = null
        if (chipNo != null) {
            chipNoPart = MultipartBody.Part.createFormData("chipNo", chipNo)
        }
        var bp1NoPart: MultipartBody.Part? = null
        if (bp1No != null) {
            bp1NoPart = MultipartBody.Part.createFormData("bp1No", bp1No)
        }
        var insightPart: MultipartBody.Part? = null
        if (insight != null) {
            insightPart = MultipartBody.Part.createFormData("insight", insight)
        }

        // Only the network call runs inside safeApiCall, since the parts are built before it. All
        // parts share the type MultipartBody.Part?, so the compiler cannot catch two swapped
        // arguments, and this order must stay in step with the ApiService signature.
        return StringUtils.safeApiCall {
            restAPI.submitOtpLoginFaceVerification(
                tokenizer,
                faceComparePart,
                faceImagePart,
                remarkPart,
                firstNameThPart,
                lastNameThPart,
                titlePart,
                firstNameEnPart,
                lastNameEnPart,
                citizenIdPart,
                dateOfBirthPart,
                issueDatePart,
                expiryDatePart,
                addressPart,
                chipNoPart,
                bp1NoPart,
                insightPart
            )
        }

    }

    /**
     * The repository name differs from the endpoint it calls: submitOtpLogin delegates to
     * restAPI.verifyOtpLogin, sending both the phone number and the OTPLogin body.
     */
    override suspend fun submitOtpLogin(
        phoneNumber: String,
        otpLogin: OTPLogin
    ): Result<OtpLoginResponse> {
        return StringUtils.safeApiCall  {
            restAPI.verifyOtpLogin(phoneNumber, otpLogin)
        }
    }

    /**
     * Same return type as the phone-number overload, but this one identifies the request by
     * verification id and otp id.
     */
    override suspend fun requestOtp(verificationId: String, otpId: String): Result<RegisterOTP> {
        return StringUtils.safeApiCall { restAPI.requestOtp(verificationId, otpId) }
    }

    override suspend fun getCredentials(): Result<CredentialsModel> {
        return StringUtils.safeApiCall { restAPI.getCredentials() }
    }

    /**
     * Calls the one-argument getVerification overload, which only fetches the current Verification
     * for the id.
     */
    override suspend fun getVerificationStatus(verificationId: String): Result<Verification> {
        return StringUtils.safeApiCall { restAPI.getVerification(verificationId) }
    }

    /**
     * Calls the getVerification overload that also carries a ReadCardFailed value alongside the
     * id, but still returns a Verification.
     */
    override suspend fun getVerification(verificationId: String, readCardFailed: ReadCardFailed): Result<Verification> {
        return StringUtils.safeApiCall { restAPI.getVerification(verificationId, readCardFailed) }
    }

    /**
     * The SecurityCheckResult is handed over as is, and the response is returned untyped as Any?.
     */
    override suspend fun sendSecurityCheckResult(result: SecurityCheckResult): Result<Any?> {
        return StringUtils.safeApiCall { restAPI.sendSecurityCheckResult(result) }
    }
}
