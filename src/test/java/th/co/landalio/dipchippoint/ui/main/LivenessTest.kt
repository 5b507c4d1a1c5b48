/*
 * The data is built inline with two verifications that start at deviceLiveness: v-ok with 3
 * attempts ending verified and v-last with 1 ending failed. Three temp files named in jalvolia
 * properties serve as capture output. startLiveness uses the app's repository to register the
 * device, request an OTP and log in, then sets the state and signals success at deviceLiveness.
 * runSession runs the session activity the app started and returns its result, and stop clears
 * every property a test may set.
 */
package th.co.landalio.dipchippoint.ui.main

import th.co.landalio.dipchippoint.host.Events
import android.content.Context
import app.auth.MainState
import app.auth.OnCalvoVexSuccess
import com.jalvolia.sdk.JalvoLiaSessionActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.Session
import stubs.backend.BackendData
import stubs.backend.BackendServer
import th.co.landalio.dipchippoint.R
import th.co.landalio.dipchippoint.host.Screen
import th.co.landalio.dipchippoint.model.OTPLogin
import th.co.landalio.dipchippoint.model.QRRequestCalvoVex
import th.co.landalio.dipchippoint.model.RegisterDevice
import java.time.Duration

/** Face liveness from a verification at deviceLiveness to the result screen. */
@RunWith(RobolectricTestRunner::class)
class LivenessTest {
    @get:Rule
    val files = TemporaryFolder()
    private lateinit var server: BackendServer

    /**
     * The attempts and finalStatus decide the server's enrollment answer: with "failed", each
     * processed scan uses an attempt, so v-last reaches 0 after its single scan.
     */
    private fun person(id: String, attempts: Int, status: String) = """{"id": "$id", "ref": "R$id",
        "phoneNumber": "0812345678", "citizenId": "1101700000010", "firstNameTh": "สมชาย", "lastNameTh": "ใจดี",
        "startsAt": "deviceLiveness", "livenessAttempts": $attempts, "finalStatus": "$status"}"""

    @Before
    fun backendAndCapture() {
        // The server compares X-Device-Key with deviceKeyId, and key-1 is the key the preferences
        // below name.
        val data = """{"apiKeys": [{"apiKey": "key-1", "company": "Point"}],
            "credentials": {"nativeProductionKey": "", "deviceKeyId": "dev-key", "publicFaceScanEncryptionKey": "pem"},
            "verifications": [${person("v-ok", 3, "verified")}, ${person("v-last", 1, "failed")}]}"""
        server = BackendServer(BackendData.parse(data), Duration.ofMinutes(5), Duration.ofMinutes(1))
        System.setProperty("backend.url", server.start(0))
        // Each file gets non-empty text. The server counts a scan as processed only when faceScan
        // and both audit trail images decode as non-empty base64.
        for (name in listOf("faceScan", "auditTrail", "lowQualityAuditTrail")) {
            System.setProperty("jalvolia.$name", files.newFile(name).apply { writeText("image $name") }.path)
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("CalvoVexPoint", Context.MODE_PRIVATE).edit()
            .putBoolean("RegisterStatus", true).putString("ApiKey", "key-1").commit()
    }

    @After
    fun stop() {
        server.stop()
        listOf("backend.url", "jalvolia.faceScan", "jalvolia.auditTrail", "jalvolia.lowQualityAuditTrail", "jalvolia.cancel")
            .forEach { System.clearProperty(it) }
    }

    /** The device registered and signed in by OTP for the verification; its card step done. */
    private fun startLiveness(id: String, keepBearer: Boolean = true): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = activity.viewModel
        runBlocking {
            viewModel.repository.registerDevice(RegisterDevice("Pixel", "13.7", "100.5", "Android", Session.publicKey())).getOrThrow()
            // The code comes from the server through lastOtpCode; the login needs this OTP's id
            // and reference as well.
            val otp = viewModel.repository.requestOtp(id).getOrThrow()
            val login = viewModel.repository.submitOtpLogin(id, OTPLogin(otp.id, otp.check, server.lastOtpCode(id)!!)).getOrThrow()
            // Without the bearer, enrollment-3d, which demands the login token, answers 401.
            // session-token still passes, because a login was issued for this verification.
            if (keepBearer) Session.token = login.token
        }
        viewModel.setState { MainState.copy(this, false, QRRequestCalvoVex(id, null, null), null, null, 29) }
        viewModel.onIntent(OnCalvoVexSuccess(activity, "pending", "deviceLiveness"))
        return activity
    }

    /**
     * Up to 200 tries, 25 ms apart plus settling, returning the first non-null value. Callers map
     * false or other values to null with takeIf to keep waiting.
     */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        repeat(200) {
            Screen.settle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no $what")
    }

    /** Runs the SDK's session activity that the app started and hands its result back. */
    private fun runSession(activity: MainActivity) {
        // Takes the intent the app started for a result. The session activity is built from it,
        // and its result code and data are handed back to the app as the result for that intent.
        val started = waitFor("session started") { shadowOf(activity).nextStartedActivityForResult }
        val session = Robolectric.buildActivity(JalvoLiaSessionActivity::class.java, started.intent).setup().get()
        // isFinishing.takeIf { it } is null while false, so this waits until the session finishes.
        waitFor("session end") { session.isFinishing.takeIf { it } }
        shadowOf(activity).receiveResult(started.intent, shadowOf(session).resultCode, shadowOf(session).resultIntent)
        Screen.settle()
    }

    private fun destination(activity: MainActivity) = activity.getNavController().currentDestination?.id

    @Test
    fun aCompletedSessionShowsTheBackendsResultAndFinishClosesTheApp() {
        val activity = startLiveness("v-ok")
        runSession(activity)
        waitFor("result screen") { destination(activity).takeIf { it == R.id.resultFragment } }
        // After a processed scan, the server sets the status to the verification's finalStatus.
        assertEquals("verified", server.status("v-ok"))
        assertTrue(Events.recorded().contains("LIVENESS_VERIFIED"))
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.result_success_title)))
        Screen.tap(activity, activity.getString(R.string.result_finish))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theLastAttemptFailingShowsTheZeroAttemptResult() {
        val activity = startLiveness("v-last")
        runSession(activity)
        waitFor("result screen") { destination(activity).takeIf { it == R.id.resultFragment } }
        assertEquals("failed", server.status("v-last"))
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.result_attempt_title)))
    }

    @Test
    fun aCancelledSessionLeavesTheAppWithoutAResult() {
        System.setProperty("jalvolia.cancel", "hardware")
        val activity = startLiveness("v-ok")
        runSession(activity)
        assertEquals(R.id.landingFragment, destination(activity))
        assertFalse(activity.viewModel.state.value.isLoading)
        // The status stays pending, so the cancelled session changed nothing on the server.
        assertEquals("pending", server.status("v-ok"))
    }

    @Test
    fun anEnrollmentRefusedByTheServerShowsTheFailureDialog() {
        val activity = startLiveness("v-ok", keepBearer = false)
        runSession(activity)
        waitFor("failure dialog") { Screen.texts(activity).takeIf { it.contains(activity.getString(R.string.dialog_failed_title)) } }
        assertEquals(R.id.landingFragment, destination(activity))
        // The enrollment refused with 401 leaves the verification pending.
        assertEquals("pending", server.status("v-ok"))
    }

    @Test
    fun theServersFinalStatusesShowTheirResultScreens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The final statuses go straight to the view model with no next process, without a backend
        // round trip set up in this test.
        activity.viewModel.onIntent(OnCalvoVexSuccess(activity, "failed", null))
        val failed = waitFor("failed result") { Screen.texts(activity).takeIf { activity.getString(R.string.result_failed_title) in it } }
        assertTrue(failed.toString(), failed.any { activity.getString(R.string.result_failed_email_content) in it })
        activity.viewModel.onIntent(OnCalvoVexSuccess(activity, "completed", null))
        waitFor("pending result") { Screen.texts(activity).takeIf { activity.getString(R.string.result_pending_title) in it } }
    }
}
