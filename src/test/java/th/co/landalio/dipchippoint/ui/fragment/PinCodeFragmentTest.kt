/*
 * Each test calls start to run a backend server on a free port and point the app at it through the
 * backend.url property. start also marks the device as registered in the preferences so the app
 * opens on landing, and registers the session key with the server. Tests then feed a scanned
 * verification id to the main view model, poll with until for the navigation destination to
 * change, and type the code the server issued, read back through lastOtpCode. stop must run after
 * every test to free the port and clear the property.
 */
package th.co.landalio.dipchippoint.ui.fragment

import th.co.landalio.dipchippoint.host.Events
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import app.auth.MainState
import app.auth.SubmitScannedCalvoVex
import app.auth2.VerificationRepository2
import app.liveness.LivenessDeviceType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import session.Session
import stubs.backend.BackendData
import stubs.backend.BackendServer
import th.co.landalio.dipchippoint.R
import th.co.landalio.dipchippoint.host.Screen
import th.co.landalio.dipchippoint.model.LiveNessCompleteStatus
import th.co.landalio.dipchippoint.model.QRRequestCalvoVex
import th.co.landalio.dipchippoint.model.RegisterDevice
import th.co.landalio.dipchippoint.ui.main.MainActivity
import java.nio.file.Path
import java.time.Duration
import java.time.Instant
import java.util.concurrent.TimeUnit

/** The OTP PIN sign-in, from a verification QR on the landing screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PinCodeFragmentTest {

    /**
     * A new server is built in start for each test because the OTP expiry and resend times differ
     * per test; stop uses it, so a test that skips start fails in stop on the uninitialised
     * property.
     */
    private lateinit var backend: BackendServer
    private lateinit var activity: MainActivity
    private lateinit var navHost: NavHostFragment

    /** The backend, the app on landing as the register flow leaves it, and the device known to the server. */
    private fun start(otpExpiry: Long = 300, otpResend: Long = 60) {
        // The relative path resolves against the working directory, so the tests must run from the
        // directory that holds the data file.
        val data = BackendData.read(Path.of("stubs/backend/example-data.json"))
        backend = BackendServer(data, Duration.ofSeconds(otpExpiry), Duration.ofSeconds(otpResend))
        // Port 0 lets the server take any free port, and the base URL it returns ends in '/'. The
        // property is set before the activity is built and cleared again in stop.
        System.setProperty("backend.url", backend.start(0))
        // The api key is the first one in the data file, so it is one the server lists. It is
        // committed before the activity is built, and StartTest shows that RegisterStatus together
        // with an ApiKey opens on landing.
        RuntimeEnvironment.getApplication().getSharedPreferences("CalvoVexPoint", Context.MODE_PRIVATE).edit()
            .putBoolean("RegisterStatus", true).putString("ApiKey", data.apiKeys[0].apiKey).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle()
        val repository = KoinJavaComponent.get<VerificationRepository2>(VerificationRepository2::class.java)
        // Without this registration, every verifications call answers 401 "device not registered",
        // because the server's signature check looks the key up among registered devices.
        // getOrThrow makes a refused registration fail here rather than at the first scan; the
        // fresh server per test keeps it from hitting "device already registered".
        runBlocking { repository.registerDevice(RegisterDevice("Test", "13.7", "100.5", "test", Session.publicKey())).getOrThrow() }
        // The card-reader and result screens are other jobs: a blank screen takes their place.
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The factory only affects fragments created after it is set, so it must be in place
        // before the first navigation to either screen; names are matched by suffix, whatever
        // their package.
        navHost.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(loader: ClassLoader, name: String): Fragment =
                if (name.endsWith(".CardReaderFragment") || name.endsWith(".ResultFragment")) Fragment()
                else super.instantiate(loader, name)
        }
    }

    @After
    fun stop() {
        // Clearing the property keeps this server's URL from reaching later tests that start their
        // own server.
        backend.stop()
        System.clearProperty("backend.url")
    }

    /** Hands the main view model what the QR screen reads from a verification QR. */
    private fun scan(verificationId: String) =
        activity.viewModel.onIntent(SubmitScannedCalvoVex(activity, QRRequestCalvoVex(verificationId, null, null)))

    /**
     * Null while the nav controller has no current destination.
     */
    private fun destination() = activity.getNavController().currentDestination?.id

    /**
     * Polls up to 15 s, 20 ms apart, settling the screen between checks; a condition already true
     * returns at once. The failure message carries the texts on screen to show where the flow
     * stopped.
     */
    private fun until(what: String, check: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15)
        while (!check()) {
            if (System.nanoTime() > end) throw AssertionError("no $what: ${Screen.texts(activity)}")
            Thread.sleep(20)
            Screen.settle()
        }
    }

    private fun openPinScreen(verificationId: String): PinCodeFragment {
        scan(verificationId)
        until("PIN screen") { destination() == R.id.pinCodeFragment2 }
        // The nav host's primary navigation fragment is the one for the current destination, here
        // the PIN screen reached above.
        return navHost.childFragmentManager.primaryNavigationFragment as PinCodeFragment
    }

    /**
     * One tap per character by its shown label; "739" taps 7, then 3, then 9.
     */
    private fun type(pin: String) = pin.forEach { Screen.tap(activity, it.toString()) }

    /**
     * Sleeps until 100 ms past the ISO instant, because the server compares with isBefore and the
     * margin makes the instant surely past. An instant already past gives a negative span, which
     * maxOf turns into 0; an expiry 5 s ahead sleeps about 5.1 s.
     */
    private fun waitUntil(isoTime: String) =
        Thread.sleep(maxOf(0, Duration.between(Instant.now(), Instant.parse(isoTime)).toMillis() + 100))

    @Test
    fun aVerificationQrOpensThePinScreenWithItsOtp() {
        start()
        val pin = openPinScreen("vf-1001")
        assertEquals("vf-1001", pin.args.verificationId)
        assertEquals(pin.args.otp, activity.viewModel.state.value.registerOTP)
        // lastOtpCode is null until the server has issued an OTP for this id, so the !! also fails
        // the test when no OTP was requested.
        assertTrue(backend.lastOtpCode("vf-1001")!!.matches(Regex("\\d{6}")))
    }

    @Test
    fun theSmsCodeSignsInAndTheCardReadingStarts() {
        start()
        openPinScreen("vf-1001")
        // The server's OTP login checks the OTP id, its reference, the expiry and then the code,
        // and answers an access token that the test expects in Session.token.
        type(backend.lastOtpCode("vf-1001")!!)
        until("card reader") { destination() == R.id.cardReaderFragment2 }
        assertTrue(Session.token.isNotEmpty())
        assertTrue(Events.recorded().containsAll(listOf("START_OTP", "OTP_REGISTER_SUCCESS", "OTP_LOGIN_SUCCESS", "START_CALVOVEX")))
        assertEquals("vf-1001", activity.getNavController().currentBackStackEntry!!.arguments!!.getString("verificationId"))
    }

    @Test
    fun aRefusedOtpRequestIsLoggedAsAFailureOnly() {
        start()
        // The id is not in the data file, so the server answers the OTP request with 404 "no
        // verification vf-unknown".
        activity.viewModel.setState { MainState.copy(this, false, QRRequestCalvoVex("vf-unknown", null, null), null, null, 29) }
        runBlocking { activity.viewModel.handleNextCalvoVexStep(activity, "pending", "deviceCalvoVex", LivenessDeviceType.RegisterOTP) }
        until("OTP failure") { Events.recorded().contains("REGISTER_OTP_FAIL") }
        assertFalse(Events.recorded().contains("OTP_REGISTER_SUCCESS"))
    }

    @Test
    fun aDeleteOnTheEmptyRowLosesNoLaterDigit() {
        start()
        val pin = openPinScreen("vf-1001")
        type("739")
        // Four deletes after three digits: the last one falls on an empty row. The full code typed
        // afterwards must still sign in, so no digit typed later may be lost.
        repeat(4) { pin.requireView().findViewById<View>(R.id.tvDelete).performClick() }
        type(backend.lastOtpCode("vf-1001")!!)
        until("card reader") { destination() == R.id.cardReaderFragment2 }
    }

    @Test
    fun aWrongPinShowsTheOtpErrorAndStays() {
        start()
        val pin = openPinScreen("vf-1001")
        // Picks a six-digit code that cannot match, for example 111111 when the server happened to
        // issue 000000; the server answers 400 "wrong OTP code".
        val wrong = if (backend.lastOtpCode("vf-1001") == "000000") "111111" else "000000"
        type(wrong)
        until("OTP error") { pin.binding!!.text14.visibility == View.VISIBLE }
        assertEquals(R.id.pinCodeFragment2, destination())
        assertEquals("", Session.token)
    }

    @Test
    fun anExpiredOtpShowsTheExpiryDialogAndGoesBack() {
        // A 5 s lifetime keeps the wait below short.
        start(otpExpiry = 5)
        val pin = openPinScreen("vf-1001")
        // Past expiresAt the server refuses the login with "OTP expired" even for the right code.
        waitUntil(pin.registerOtp.expiresAt)
        type(backend.lastOtpCode("vf-1001")!!)
        assertEquals(R.id.landingFragment, destination())
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.pin_code_otp_expires)))
    }

    @Test
    fun resendCountsDownThenTheNewOtpSignsIn() {
        // With resend allowed after 2 s, the countdown ends within the test.
        start(otpResend = 2)
        val pin = openPinScreen("vf-1001")
        val first = pin.registerOtp
        val resend = pin.binding!!.text15
        // Formatting the countdown with 0 and cutting before the "0" leaves the fixed prefix, so
        // any count matches; a format giving "X 0 s" yields the prefix "X ".
        until("countdown") { resend.text.startsWith(activity.getString(R.string.pin_core_resend_otp_count_down, 0).substringBefore("0")) }
        assertTrue(!resend.isClickable)
        // Before timeoutAt the server refuses a resend with 400, so the test waits past it.
        waitUntil(first.timeoutAt)
        // Runs the main-looper tasks due within the next 4 s, past the 2 s resend delay.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertEquals(activity.getString(R.string.pin_code_otp_resend), resend.text.toString())
        Screen.tap(activity, activity.getString(R.string.pin_code_otp_resend))
        // Each resend issues an OTP with a new id and replaces the old one, whose id the server
        // then rejects.
        until("new OTP") { pin.registerOtp.id != first.id }
        assertEquals(pin.registerOtp, activity.viewModel.state.value.registerOTP)
        // issueOtp overwrites lastCode, so this is the resent code and not the first.
        type(backend.lastOtpCode("vf-1001")!!)
        until("card reader") { destination() == R.id.cardReaderFragment2 }
    }

    @Test
    fun aCompletedVerificationWithNoAttemptsLeftShowsTheZeroAttemptResult() {
        start()
        scan("vf-1003")
        until("result screen") { destination() == R.id.resultFragment }
        val status = activity.getNavController().currentBackStackEntry!!.arguments!!.getSerializable("status")
        assertEquals(LiveNessCompleteStatus.zeroAttempt, status)
        // Null shows the server never issued an OTP for this verification.
        assertEquals(null, backend.lastOtpCode("vf-1003"))
        assertTrue(Events.recorded().contains("ZERO_ATTEMPT"))
    }
}
