/*
 * Declares the portal's HTTP calls for Retrofit. Each path is relative, so it is resolved against
 * the client's base URL. Each method returns a Deferred that a caller awaits, as
 * StringUtils.safeApiCall does, which turns an error status or a failed call into a failed Result.
 * Calls answered with ResponseBody give the raw body, and the others are converted into their
 * model types.
 */
package app.api

import contract.SecurityCheckResult
import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import th.co.landalio.dipchippoint.model.CredentialsModel
import th.co.landalio.dipchippoint.model.OTPLogin
import th.co.landalio.dipchippoint.model.OtpLoginResponse
import th.co.landalio.dipchippoint.model.ReadCardFailed
import th.co.landalio.dipchippoint.model.RegisterDevice
import th.co.landalio.dipchippoint.model.RegisterOTP
import th.co.landalio.dipchippoint.model.verification.Verification

/**
 * The portal API, relative to its base URL. devices/register and jalvolia/credentials go with the
 * guest bearer; every other call is signed (AuthInterceptor).
 */
interface ApiService {

    @GET("settings")
    fun loadSettings(): Deferred<ResponseBody>

    @GET("phones/{phoneNumber}")
    fun checkPhone(@Path("phoneNumber") phoneNumber: String): Deferred<ResponseBody>

    @POST("devices/register")
    fun registerDevice(@Body registerDevice: RegisterDevice): Deferred<ResponseBody>

    @GET("jalvolia/credentials")
    fun getCredentials(): Deferred<CredentialsModel>

    /**
     * Shares its path with the POST overload below, which Kotlin tells apart by its extra
     * argument; this GET sends no body.
     */
    @GET("verifications/{id}")
    fun getVerification(@Path("id") verificationId: String): Deferred<Verification>

    /** Reports a card that could not be read; the answer is the verification with its attempts. */
    @POST("verifications/{id}")
    fun getVerification(@Path("id") verificationId: String, @Body readCardFailed: ReadCardFailed): Deferred<Verification>

    /**
     * Sends no body, so the verification id in the path is all the request carries; the overload
     * below adds the otpId segment.
     */
    @POST("verifications/{id}/otp")
    fun requestOtp(@Path("id") verificationId: String): Deferred<RegisterOTP>

    /** Resends the OTP otpId, replacing it. */
    @POST("verifications/{id}/otp/{otpId}")
    fun requestOtp(@Path("id") verificationId: String, @Path("otpId") otpId: String): Deferred<RegisterOTP>

    @POST("verifications/{id}/otp/verify")
    fun verifyOtp(@Path("id") verificationId: String): Deferred<ResponseBody>

    @POST("verifications/{id}/remark/{code}")
    fun updateRemark(@Path("id") verificationId: String, @Path("code") code: String): Deferred<ResponseBody>

    @POST("verifications/{id}/otp/login")
    fun verifyOtpLogin(@Path("id") reference: String, @Body otpLogin: OTPLogin): Deferred<OtpLoginResponse>

    @Multipart
    @POST("verifications/{id}/deviceCalvoVex")
    fun submitOtpLoginFaceVerification(
        @Path("id") tokenizer: String,
        @Part faceCompare: MultipartBody.Part?,
        @Part faceImage: MultipartBody.Part?,
        @Part remark: MultipartBody.Part?,
        @Part firstNameTh: MultipartBody.Part?,
        @Part lastNameTh: MultipartBody.Part?,
        @Part title: MultipartBody.Part?,
        @Part firstNameEn: MultipartBody.Part?,
        @Part lastNameEn: MultipartBody.Part?,
        @Part citizenId: MultipartBody.Part?,
        @Part dateOfBirth: MultipartBody.Part?,
        @Part issueDate: MultipartBody.Part?,
        @Part expiryDate: MultipartBody.Part?,
        @Part address: MultipartBody.Part?,
        @Part chipNo: MultipartBody.Part?,
        @Part bp1No: MultipartBody.Part?,
        @Part insight: MultipartBody.Part?
    ): Deferred<Verification>

    @POST("devices/security")
    fun sendSecurityCheckResult(@Body result: SecurityCheckResult): Deferred<ResponseBody>
}
