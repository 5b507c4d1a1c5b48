/*
 * Drives a device verification flow made of device registration, chip reading, OTP and liveness
 * checks, and a periodic security detection, as a single MVI view model. Screen events enter
 * through processIntent and go to registerDevice, handleNextCalvoVexStep or the liveness handlers,
 * which update MainState and emit one-off AuthEvent effects such as dialogs and screen changes.
 * handleNextCalvoVexStep is the hub: the server's next command and next step decide whether the
 * flow ends, reads the chip, starts OTP or starts liveness. Liveness is set up in stages:
 * credentials fill the shared JalvoLiaConfig, the SDK is initialized, onSessionToken creates the
 * LivenessCheckProcessor, and OnActivityResult later reads that processor back.
 */
package app.liveness

import analytics.Analytics
import android.content.Context
import android.os.Build
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import com.jalvolia.sdk.JalvoLiaSDK
import com.google.gson.Gson
import session.Session as ApiConfig
import app.auth.SubmitScannedCalvoVex
import app.auth.CalvoVexFailedScreen
import app.auth.OnCalvoVexSuccess
import app.auth.OnActivityResult
import app.auth.HaveRegisteredScreen
import contract.LiveNessStarted
import app.auth.AuthEvent
import app.auth.ScreenEvent
import app.auth.MainState
import app.auth.ShowConfirmDialog
import app.auth.OnActivityStarted
import app.auth.OnActivityStopped
import app.auth.SubmitPinCode
import app.auth.RegisterAPIFailed
import app.auth.RegisterAPISuccess
import app.auth.RegisterAPIKey
import contract.SecurityCheckResult
import app.auth.ShowErrorDialog
import app.auth.StartLiveNessFailed
import app.auth.StartLiveNessResultScreen
import app.auth.StartReaderScreen
import app.auth.SecurityCheck
import app.auth.NavigationStep
import contract.UnknownStep
import contract.ZeroAttempt
import calvovex.CalvoVex
import errors.ErrorParser
import app.liveness2.JalvoLiaInitCallback
import app.liveness2.JalvoLiaConfig
import app.liveness2.LivenessCheckProcessor
import app.liveness2.LivenessInitCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.ui.result.ThemeConfig
import app.ui.result.LiveNessResult
import app.ui.result.ErrorCode as LiveNessStatus
import app.security.Logger
import app.network.BaseUrls
import app.auth2.VerificationRepository2
import response.ErrorResponse
import th.co.landalio.dipchippoint.R
import th.co.landalio.dipchippoint.model.CredentialsModel
import th.co.landalio.dipchippoint.model.LiveNessCompleteStatus
import th.co.landalio.dipchippoint.model.QRRegisterAPI
import th.co.landalio.dipchippoint.model.RegisterDevice
import java.security.KeyStore
import java.util.Base64
import java.util.Locale
import kotlin.reflect.full.memberProperties
import liveness.checkVerificationStatus

/**
 * Starts from MainState.INSTANCE; state changes go through setState and one-off events through
 * setEffect, both inherited from MviViewModel.
 */
class LivenessViewModel(val repository: VerificationRepository2) :
    MviViewModel<MainState, ScreenEvent, AuthEvent>(MainState.INSTANCE) {
    val TAG = "MainViewModel"
    /**
     * Only the OnActivityStopped and OnActivityStarted events in processIntent change this flag.
     */
    var isActivityStopped: Boolean = false
    /**
     * Null until onSessionToken receives a token; each new token replaces the processor, and
     * OnActivityResult and the COMPLETED liveness branch read the current one.
     */
    var liveNessProcessor: LivenessCheckProcessor? = null
    val timeoutMillis = 30000L // 30 seconds
    /** A security detection is running (the periodic check waits for it). */
    var isDetecting = false
    /**
     * Runs on the IO dispatcher, apart from viewModelScope, for security detection and result
     * upload; onCleared cancels it.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Falls back to an empty string when no chip data has been stored or it has no verification
     * id.
     */
    fun getVerificationId(): String = state.value.calvoVexData?.verificationId ?: ""

    init {
        // The CalvoVex singleton is initialized each time a view model is created.
        CalvoVex.getInstance().init()
    }

    /**
     * Every loading change in this class goes through here, each time building a fresh copy of
     * MainState.
     */
    fun setLoading(loading: Boolean) {
        setState { MainState.copy(this, loading, null, null, null, 30) }
    }

    /**
     * Fetches the credentials, fills JalvoLiaConfig and initializes the SDK for the given session.
     * On success, loading is not cleared in this method.
     */
    suspend fun startLiveNessProcess(context: Context, sessionId: String) {
        Logger.log(TAG, "startLiveNessProcess $sessionId")
        setLoading(true)
        val result = repository.getCredentials()
        // A successful result with null credentials takes neither branch, so loading stays set and
        // no effect is emitted.
        if (result.isSuccess) {
            val credentials: CredentialsModel? = result.getOrNull()
            if (credentials != null) {
                // The session id is inserted into the path, so each verification gets its own
                // liveness endpoint.
                val jalvoLiaUrl = BaseUrls.of(String.format("https://kyc.example/api/v2/kyc/verifications/%s/deviceLiveness/jalvolia", sessionId))
                val jalvoLiaDeviceKeyIdentifier = credentials.deviceKeyId
                // A null production key becomes an empty string, which sends the check below to
                // development mode.
                val productionKey = credentials.nativeProductionKey.orEmpty()
                val publicKey = credentials.publicFaceScanEncryptionKey.orEmpty()
                Logger.log(TAG, "setupJalvoLiaLiveNess $jalvoLiaDeviceKeyIdentifier $publicKey")
                val token = ApiConfig.token
                val theme = ThemeConfig(
                    R.drawable.landalio,
                    ResourcesCompat.getFont(context, R.font.db_helvethaica_x),
                    ResourcesCompat.getFont(context, R.font.db_helvethaica_x_bd),
                    15
                )
                // The same helper is wrapped by whichever init callback is chosen, so SDK results
                // come back to this view model.
                val listener = JalvoLiaHelper(this, context)
                // These values must be set before either initialize call, because the production
                // branch reads the device key and public key back from JalvoLiaConfig.
                JalvoLiaConfig.theme = theme
                JalvoLiaConfig.baseUrl = jalvoLiaUrl
                JalvoLiaConfig.deviceKeyIdentifier = jalvoLiaDeviceKeyIdentifier
                JalvoLiaConfig.publicFaceScanEncryptionKey = publicKey
                JalvoLiaConfig.token = token
                // For example, a nativeProductionKey of null or "" initializes in development mode
                // with the device key and public key passed directly; any non-empty key takes the
                // production call instead.
                if (productionKey.isEmpty()) {
                    JalvoLiaSDK.initializeInDevelopmentMode(context, jalvoLiaDeviceKeyIdentifier, publicKey, JalvoLiaInitCallback(listener, context))
                } else {
                    JalvoLiaSDK.initializeInProductionMode(
                        context,
                        productionKey,
                        JalvoLiaConfig.deviceKeyIdentifier,
                        JalvoLiaConfig.publicFaceScanEncryptionKey,
                        LivenessInitCallback(listener, context)
                    )
                }
            }
        } else {
            setLoading(false)
            val message = result.exceptionOrNull()?.message
            Analytics.log("FETCH_LIVENESS_KEY_FAIL", message ?: "")
            setEffect(ShowErrorDialog(StartLiveNessFailed("Can not fetch LiveNess API Key")))
        }
    }

    suspend fun registerDevice(qrRegisterAPI: QRRegisterAPI) {
        Logger.log(TAG, "registerDevice $qrRegisterAPI")
        setLoading(true)
        val apiKey = qrRegisterAPI.apiKey
        // The API key is stored globally before the request and stays stored even if registration
        // fails.
        ApiConfig.apiKey = apiKey
        val companyName = qrRegisterAPI.companyName
        val latitude = qrRegisterAPI.latitude
        val longitude = qrRegisterAPI.longitude
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Both values are forced non-null here. For example, manufacturer "Acme" with model "acme
        // X1" matches the lowercase prefix, so only the model is formatted; model "X1" gives the
        // formatted manufacturer, a space, then "X1".
        val modelIsStartWithManufacturer = model!!.lowercase(Locale.getDefault()).startsWith(manufacturer!!.lowercase(Locale.getDefault()))
        val name = if (modelIsStartWithManufacturer) {
            Logger.getDeviceName(model)
        } else {
            Logger.getDeviceName(manufacturer) + " " + model
        }
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // Loading with null readies the AndroidKeyStore provider, which takes no input stream.
        keyStore.load(null)
        // This needs a "CalvoVexPoint" entry in AndroidKeyStore. getCertificate returns null when
        // the alias is absent, and this line then throws.
        val publicKeyBase64 = Base64.getEncoder().encodeToString(keyStore.getCertificate("CalvoVexPoint").publicKey.encoded)
        val body = RegisterDevice(companyName, latitude, longitude, name, publicKeyBase64)
        val result = repository.registerDevice(body)
        // Loading is cleared before the outcome is known, so exactly one confirm dialog follows
        // either way.
        setLoading(false)
        val effect = if (result.isSuccess) {
            Analytics.log("REGISTER_API_SUCCESS")
            ShowConfirmDialog(RegisterAPISuccess.INSTANCE)
        } else {
            var statusCode: Int? = null
            val exception = result.exceptionOrNull()
            if (exception != null) {
                // Gson returns null for a null or empty body, which leaves statusCode null.
                val errorResponse = Gson().fromJson(ErrorParser.getErrorBody(exception), ErrorResponse::class.java)
                if (errorResponse != null) {
                    statusCode = errorResponse.statusCode
                }
            }
            // true when every property of the request body is a non-empty string
            val isAllFieldsFilled = RegisterDevice::class.memberProperties.all {
                val value = it.getter.call(body)
                value is String && value.isNotEmpty()
            }
            // Only a 400 with every field filled counts as an already registered device; a 400
            // with an empty field, another status, or no parsed status all show the failure
            // dialog.
            if (isAllFieldsFilled && statusCode == 400) {
                Analytics.log("HAVE_REGISTERED_QR")
                ShowConfirmDialog(HaveRegisteredScreen.INSTANCE)
            } else {
                Analytics.log("REGISTER_API_FAIL")
                ShowConfirmDialog(RegisterAPIFailed.INSTANCE)
            }
        }
        setEffect(effect)
    }

    /**
     * The server's command wins over the step: "failed", "completed" or "verified" ends the flow
     * with a result screen whatever the step. Only other commands, including null, fall through to
     * the per-step handling.
     */
    suspend fun handleNextCalvoVexStep(context: Context, nextCommand: String?, nextStep: String?, step: LivenessDeviceType) {
        Logger.log(TAG, "handleNextCalvoVexStep $nextCommand $nextStep $step")
        // Loading is cleared first; branches that start more work set it again.
        setLoading(false)
        when (nextCommand) {
            "failed" -> {
                Analytics.log("LIVENESS_FAIL")
                setEffect(StartLiveNessResultScreen(LiveNessCompleteStatus.failed))
                return
            }
            "completed" -> {
                Analytics.log("LIVENESS_COMPLETE")
                setEffect(StartLiveNessResultScreen(LiveNessCompleteStatus.completed))
                return
            }
            "verified" -> {
                Analytics.log("LIVENESS_VERIFIED")
                setEffect(StartLiveNessResultScreen(LiveNessCompleteStatus.verified))
                return
            }
        }
        when (step) {
            LivenessDeviceType.RegisterOTP -> {
                Analytics.log("START_OTP")
                Logger.log(TAG, "registerOTP")
                setLoading(true)
                // The OTP coroutine is launched and not awaited, so this method returns while
                // loading is still set.
                viewModelScope.launch { RegisterOtpCoroutine(this@LivenessViewModel)() }
            }
            LivenessDeviceType.LiveNess -> {
                // For the LiveNess step, deviceCalvoVex opens the reader and deviceLiveness runs
                // liveness again. Anything else, including null, is reported as an unknown step.
                if (nextStep == "deviceCalvoVex") {
                    Analytics.log("START_CALVOVEX")
                    setEffect(StartReaderScreen(getVerificationId()))
                    return
                }
                if (nextStep != "deviceLiveness") {
                    setEffect(ShowErrorDialog(UnknownStep))
                    return
                }
                Analytics.log("START_LIVENESS")
                // This suspends until the credential fetch finishes, so LiveNessStarted follows
                // even the fetch-error dialog.
                startLiveNessProcess(context, getVerificationId())
                setEffect(LiveNessStarted)
            }
            LivenessDeviceType.CalvoVex -> {
                // For the CalvoVex step, being asked for deviceCalvoVex again means the chip read
                // failed. Other values emit nothing.
                if (nextStep == "deviceCalvoVex") {
                    Analytics.log("CALVOVEX_FAIL")
                    setEffect(ShowErrorDialog(CalvoVexFailedScreen.INSTANCE))
                } else if (nextStep == "deviceLiveness") {
                    Analytics.log("START_LIVENESS")
                    val verificationId = state.value.calvoVexData?.verificationId
                    // Unlike the LiveNess branch, no LiveNessStarted effect is emitted here.
                    startLiveNessProcess(context, verificationId ?: "")
                }
            }
            LivenessDeviceType.Failed -> {
                Analytics.log("LIVENESS_FAIL")
                setEffect(ShowErrorDialog(StartLiveNessFailed("Unknown")))
            }
            else -> {}
        }
    }

    /**
     * At most one effect is emitted, at the end. For COMPLETED, the processor's status and next
     * step feed handleNextCalvoVexStep as a LiveNess step; with no processor both are null, so the
     * command check falls through and the null step yields the UnknownStep dialog.
     */
    suspend fun submitBridgingLiveNessDone(context: Context, liveNessResult: LiveNessResult) {
        Logger.log(TAG, "submitBridgingLiveNessDone $liveNessResult")
        var effect: AuthEvent? = null
        when (liveNessResult.liveNessStatus) {
            LiveNessStatus.COMPLETED -> {
                val processor = liveNessProcessor
                handleNextCalvoVexStep(context, processor?.status, processor?.nextProcess, LivenessDeviceType.LiveNess)
            }
            LiveNessStatus.CANCELLED -> {
                Analytics.log("LIVENESS_CANCEL")
                // A cancel only clears loading and shows nothing.
                setLoading(false)
            }
            LiveNessStatus.FAILED, LiveNessStatus.UNKNOWN_ERROR -> {
                Analytics.log("LIVENESS_CANCEL")
                Analytics.log("LIVENESS_FAIL", liveNessResult.errorMsg)
                setLoading(false)
                effect = ShowErrorDialog(StartLiveNessFailed("Network Error"))
            }
            LiveNessStatus.ZERO_ATTEMPT -> {
                // Loading is left unchanged here, unlike the failure branches.
                Analytics.log("ZERO_ATTEMPT")
                effect = ZeroAttempt
            }
            else -> {}
        }

        if (effect != null) {
            setEffect(effect)
        }
    }

    override suspend fun processIntent(intent: ScreenEvent) {
        when (intent) {
            is RegisterAPIKey -> {
                registerDevice(intent.data)
            }
            is SubmitScannedCalvoVex -> {
                val context = intent.activity
                val chip = intent.data
                Logger.log(TAG, "detectVerificationStep $chip")
                // The scanned chip data is stored with loading off, and the status check runs in
                // viewModelScope without being awaited.
                setState { MainState.copy(this, false, chip, null, null, 29) }
                viewModelScope.launch { checkVerificationStatus(chip, context) }
            }
            is SubmitPinCode -> {
                // The pin code is copied into the stored chip data; if no chip data exists, it
                // stays null and the pin is not kept.
                setState { MainState.copy(this, false, calvoVexData?.copy(pinCode = intent.pinCode), null, null, 29) }
                val context = intent.context
                Logger.log(TAG, "otpLogin")
                setLoading(true)
                viewModelScope.launch { OtpLoginCoroutine(context) }
            }
            is OnCalvoVexSuccess -> {
                handleNextCalvoVexStep(intent.activity, intent.status, intent.nextProcess, LivenessDeviceType.CalvoVex)
            }
            is OnActivityResult -> {
                setLoading(false)
                Logger.log(TAG, "getPendingLiveNessResult ${liveNessProcessor?.sessionActive == true} liveNessProcessor $liveNessProcessor")
                val processor = liveNessProcessor
                var liveNessResult: LiveNessResult? = null
                // A result is built only for an active session: success becomes COMPLETED with the
                // response body, zero remaining attempts becomes ZERO_ATTEMPT, and anything else
                // UNKNOWN_ERROR.
                if (processor != null && processor.sessionActive) {
                    Logger.log(TAG, "getPendingLiveNessResult isSuccess ${processor.isSuccess()}")
                    liveNessResult = if (processor.isSuccess()) {
                        LiveNessResult(LiveNessStatus.COMPLETED, "", processor.responseBody ?: "", 0)
                    } else if (processor.currentAttempt == 0) {
                        LiveNessResult(LiveNessStatus.ZERO_ATTEMPT, "", "", 0)
                    } else {
                        LiveNessResult(LiveNessStatus.UNKNOWN_ERROR, "", "", 0)
                    }
                }
                if (liveNessResult == null) {
                    // With no processor or an inactive session, nothing follows after loading was
                    // cleared.
                    return
                }
                submitBridgingLiveNessDone(intent.context, liveNessResult)
            }
            is SecurityCheck -> {
                val context = intent.context
                Logger.log(TAG, "startSecurityDetection")
                // Detection runs on the IO scope, so onCleared can stop it.
                scope.launch { securityDetection(this@LivenessViewModel, context) }
            }
            is NavigationStep -> {
                viewModelScope.launch { with(SecurityDetectionJob(this@LivenessViewModel, intent)) { invoke() } }
            }
            is SecurityCheckResult -> {
                // The upload result is not read; the request is only started.
                scope.launch { repository.sendSecurityCheckResult(intent) }
            }
            is OnActivityStopped -> {
                isActivityStopped = true
            }
            is OnActivityStarted -> {
                isActivityStopped = false
            }
            else -> {}
        }
    }

    /**
     * The liveness session token: with one, the processor starts the session; without, loading
     * ends with the start error.
     */
    fun onSessionToken(context: Context, token: String?, code: Int?) {
        viewModelScope.launch {
            if (token != null) {
                Logger.log(TAG, "getSessionToken")
                // The processor is kept so OnActivityResult can later ask it for the session
                // outcome and attempt count.
                liveNessProcessor = LivenessCheckProcessor(token, context, JalvoLiaHelper(this@LivenessViewModel, context))
            } else {
                // A null code is logged as the text "null".
                Analytics.log("GET_LIVENESS_TOKEN_FAIL", code.toString())
                setLoading(false)
                setEffect(ShowErrorDialog(StartLiveNessFailed("Can not get token")))
            }
        }
    }

    fun onLivenessResult(context: Context, liveNessResult: LiveNessResult) {
        // Lets non-suspending callers hand a liveness result into the suspending handler.
        viewModelScope.launch { submitBridgingLiveNessDone(context, liveNessResult) }
    }

    public override fun onCleared() {
        // Only the IO scope is cancelled here; viewModelScope is cancelled by the lifecycle
        // library when the view model is cleared.
        scope.cancel(null)
    }
}
