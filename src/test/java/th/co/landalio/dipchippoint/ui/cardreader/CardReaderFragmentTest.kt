/*
 * Drives the card-reader screen inside MainActivity against a BackendServer seeded with two
 * verifications, v-1 with three card attempts and v-2 with two. Each test builds the activity and
 * registers the device. openReader logs in by OTP and pushes the state and effect that open the
 * reader. insertCard points "reader.card" at a card file. plugIn attaches the SimulatedReader and
 * grants USB permission. Tests then tap buttons through Screen and wait for dialog texts or a
 * navigation destination.
 */
package th.co.landalio.dipchippoint.ui.cardreader

import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.hardware.usb.UsbDevice
import android.widget.ImageView
import app.auth.MainState
import app.auth.StartReaderScreen
import app.auth2.VerificationRepository2
import app.liveness2.JalvoLiaConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import session.Session
import simulated.SimulatedReader
import stubs.backend.BackendData
import stubs.backend.BackendServer
import th.co.landalio.dipchippoint.R
import th.co.landalio.dipchippoint.host.Screen
import th.co.landalio.dipchippoint.model.LiveNessCompleteStatus
import th.co.landalio.dipchippoint.model.OTPLogin
import th.co.landalio.dipchippoint.model.QRRequestCalvoVex
import th.co.landalio.dipchippoint.model.RegisterDevice
import th.co.landalio.dipchippoint.ui.main.MainActivity
import usbreader.UsbCardReader
import usbreader.UsbCardReaderImpl
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * The card-reader screen from MainActivity, with the simulated reader and card and the backend
 * stand-in: read, submit, and the dialogs of a wrong card, an unplugged reader and failed reads.
 */
@RunWith(RobolectricTestRunner::class)
class CardReaderFragmentTest {
    /**
     * Holds the card file and its photo; JUnit deletes it after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val server = BackendServer(BackendData.parse(
        """{"apiKeys":[{"apiKey":"key-1","company":"Point"}],
          "credentials":{"nativeProductionKey":"","deviceKeyId":"dk","publicFaceScanEncryptionKey":"pk"},
          "verifications":[${person("v-1", 3)},${person("v-2", 2)}]}"""
    ), Duration.ofMinutes(5), Duration.ofMinutes(1))
    private lateinit var activity: MainActivity

    /**
     * Both verifications share one citizen ID and differ only in id and card attempts, so a card
     * with that ID matches either.
     */
    private fun person(id: String, attempts: Int) = """{"id":"$id","ref":"R","phoneNumber":"0800000000",
        "citizenId":"1101700000011","titleTh":"นาย","firstNameTh":"สมชาย","lastNameTh":"ใจดี","titleEn":"Mr.",
        "firstNameEn":"Somchai","lastNameEn":"Jaidee","startsAt":"deviceCalvoVex","cardAttempts":$attempts,
        "livenessAttempts":3,"finalStatus":"verified"}"""

    @Before
    fun start() {
        System.setProperty("backend.url", server.start(0))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Session.apiKey = "key-1"
        runBlocking { repository().registerDevice(RegisterDevice("Point", "13.7", "100.5", "Robolectric", Session.publicKey())).getOrThrow() }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("backend.url")
        // Clearing reader.card leaves the next test with an empty reader unless it inserts a card.
        System.clearProperty("reader.card")
    }

    private fun repository(): VerificationRepository2 = GlobalContext.get().get()

    /** Signs in for the verification (OTP login), then the main view model opens the card reader. */
    private fun openReader(id: String) {
        runBlocking {
            // The OTP code is taken from the server, as a user would type it from the message.
            val otp = repository().requestOtp(id).getOrThrow()
            // The login token goes into Session.token for the calls the screen makes next.
            Session.token = repository().submitOtpLogin(id, OTPLogin(otp.id, otp.check, server.lastOtpCode(id)!!)).getOrThrow().token
        }
        // The state holds the verification as a QRRequestCalvoVex without names, the form the QR
        // parser gives for a device code.
        activity.viewModel.setState { MainState.copy(this, false, QRRequestCalvoVex(id, null, null), null, null, 29) }
        // Emitting this effect is what makes the activity navigate to the reader screen.
        activity.viewModel.setEffect(StartReaderScreen(id))
        Screen.settle()
    }

    /** Puts a card of this person, with a small JPEG photo, into the simulated reader. */
    private fun insertCard(cid: String, first: String, last: String) {
        // A 16×20 image; its width of 16 is checked later on the ImageView to prove the card's
        // photo was decoded and shown.
        ImageIO.write(BufferedImage(16, 20, BufferedImage.TYPE_INT_RGB), "jpg", File(folder.root, "photo.jpg"))
        val card = File(folder.root, "card.properties")
        card.writeText("cid=$cid\ntitle.th=นาย\nfirst.th=$first\nlast.th=$last\ntitle.en=Mr.\nfirst.en=A\nlast.en=B\n" +
            "birth=25300115\nissue=25650301\nexpiry=25740114\ngender=1\naddress=99/9#บางรัก\nphoto=photo.jpg\n")
        // The simulated reader reads the card from this file; the photo entry names the JPEG
        // written beside it.
        System.setProperty("reader.card", card.path)
    }

    /** Plugs the reader in and allows the app to use it. */
    private fun plugIn(): UsbDevice {
        val device = SimulatedReader.plugIn(activity)
        // Settling lets the attach broadcast reach the app before the permission is answered.
        Screen.settle()
        val reader = GlobalContext.get().get<UsbCardReader>() as UsbCardReaderImpl
        // The !! expects the app to have asked for USB permission by now; the answer is sent
        // through that same intent.
        SimulatedReader.answerPermission(activity, device, reader.permissionIntent!!, true)
        Screen.settle()
        return device
    }

    private fun waitForText(text: String) {
        // Up to 200 tries, each settling the screen, with real 25 ms sleeps so background reads
        // and calls can finish.
        repeat(200) {
            if (Screen.texts(activity).any { it.contains(text) }) return
            Thread.sleep(25)
        }
        throw AssertionError("\"$text\" never shown: ${Screen.texts(activity)}")
    }

    @Test
    fun theReadCardIsShownAndItsSubmissionHandsOverToLiveness() {
        insertCard("1101700000011", "สมชาย", "ใจดี")
        openReader("v-1")
        // The effect has taken the navigation to the reader screen.
        assertEquals(R.id.cardReaderFragment2, activity.getNavController().currentDestination?.id)
        plugIn()
        Screen.tap(activity, "อ่านบัตร")
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.contains("สมชาย") && texts.contains("ใจดี"))
        assertEquals(16, (activity.findViewById<ImageView>(R.id.imgIdCard).drawable as BitmapDrawable).bitmap.width)

        // Emptied so the loop below can tell when the view model sets it again.
        JalvoLiaConfig.deviceKeyIdentifier = ""
        Screen.tap(activity, "ถัดไป")
        // The backend moved the verification on to liveness; the main view model fetched its credentials.
        repeat(200) { if (JalvoLiaConfig.deviceKeyIdentifier.isEmpty()) { Screen.settle(); Thread.sleep(25) } }
        assertEquals("dk", JalvoLiaConfig.deviceKeyIdentifier)
        // The liveness base URL must point at this verification's path.
        assertTrue(JalvoLiaConfig.baseUrl, JalvoLiaConfig.baseUrl.contains("/verifications/v-1/"))
    }

    @Test
    fun anotherPersonsCardShowsTheNotMatchDialogWithTheAttemptsLeft() {
        insertCard("3100500012345", "สมหญิง", "รักไทย")
        openReader("v-1")
        plugIn()
        Screen.tap(activity, "อ่านบัตร")
        Screen.tap(activity, "ถัดไป")
        waitForText(activity.getString(R.string.dialog_card_not_match, 2))
    }

    @Test
    fun leavingTheReaderScreenUnregistersItsUsbReceiver() {
        val reader = GlobalContext.get().get<UsbCardReader>() as UsbCardReaderImpl
        openReader("v-1")
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.settle()
        openReader("v-2")
        // Reopening registers the receiver again; a count of 1 for this reader's receiver shows
        // that leaving removed the first registration.
        assertEquals(1, shadowOf(activity.application).registeredReceivers.count { it.broadcastReceiver === reader.usbReceiver })
    }

    @Test
    fun withoutAnInternetTransportTheScreenShowsTheInternetDialog() {
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // Empty capabilities mean the active network has no transport at all, so the dialog shows
        // as soon as the screen opens.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        openReader("v-1")
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.dialog_internet_error)))
    }

    @Test
    fun anUnpluggedReaderShowsTheCheckReaderDialog() {
        insertCard("1101700000011", "สมชาย", "ใจดี")
        openReader("v-1")
        // The reader is plugged in and permitted, then removed, so the read meets a missing device
        // rather than a missing permission.
        SimulatedReader.unplug(activity, plugIn())
        Screen.settle()
        Screen.tap(activity, "อ่านบัตร")
        waitForText(activity.getString(R.string.dialog_please_check_card_reader))
    }

    @Test
    fun failedReadsAreReportedUntilNoAttemptIsLeftThenTheResultIsZeroAttempt() {
        // v-2 allows two card attempts and no card is inserted, so both reads fail.
        openReader("v-2")
        plugIn()
        Screen.tap(activity, "อ่านบัตร") // no card in the reader
        // The first failure shows the retry dialog with 1 attempt left.
        waitForText(activity.getString(R.string.dialog_can_not_read_id_card_retry, 1))
        Screen.tap(activity, activity.getString(R.string.dialog_agree))
        Screen.tap(activity, "อ่านบัตร")
        // The second failure uses the last attempt and shows the can't-verify dialog instead.
        waitForText(activity.getString(R.string.dialog_can_not_verify_id_card_retry))
        Screen.tap(activity, activity.getString(R.string.dialog_agree))
        assertEquals(R.id.resultFragment, activity.getNavController().currentDestination?.id)
        // Agreeing to that dialog navigates to the result screen with the zeroAttempt status as
        // its argument.
        assertEquals(LiveNessCompleteStatus.zeroAttempt, activity.getNavController().currentBackStackEntry?.arguments?.get("status"))
    }
}
