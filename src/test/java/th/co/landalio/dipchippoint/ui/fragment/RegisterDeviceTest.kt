/*
 * Registration is driven end to end. setUp starts the server on a free port and gives
 * Robolectric's camera manager a back camera "0" and a front camera "1". filming writes a QR PNG
 * to a temp file and names it in camera.image. The helpers tap Start, answer the camera permission
 * request and poll until a dialog shows with the loading dialog gone. tearDown shuts down the
 * CameraX provider, stops the server and clears camera.image.
 */
package th.co.landalio.dipchippoint.ui.fragment

import th.co.landalio.dipchippoint.host.Events
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import stubs.backend.BackendData
import stubs.backend.BackendServer
import th.co.landalio.dipchippoint.R
import th.co.landalio.dipchippoint.host.Screen
import th.co.landalio.dipchippoint.ui.main.MainActivity
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Path
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Registering the device from the start: Start, the camera permission, the QR screen filming a QR
 * image (camera stand-in, system property camera.image), the backend stand-in's devices/register.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterDeviceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so each test gets a server with no registered
     * devices; the OTP durations play no part here.
     */
    private val backend = BackendServer(BackendData.read(Path.of("stubs/backend/example-data.json")), Duration.ofMinutes(5), Duration.ofMinutes(1))
    /**
     * Its apiKey is what the first test expects in the ApiKey preference after registering.
     */
    private val registerQr = "calvovexpoint://register?apiKey=demo-point-key-7f3a9c&companyName=Demo%20Point&latitude=13.75&longitude=100.5"

    @Before
    fun setUp() {
        System.setProperty("backend.url", backend.start(0))
        val cameras = shadowOf(app.getSystemService(CameraManager::class.java))
        // The switch test finds the cameras by lens facing with single, so exactly one camera of
        // each facing must be added.
        for ((id, facing) in listOf("0" to CameraCharacteristics.LENS_FACING_BACK, "1" to CameraCharacteristics.LENS_FACING_FRONT)) {
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
            cameras.addCamera(id, characteristics)
        }
    }

    @After
    fun tearDown() {
        // get blocks until the process-wide provider has shut down, so no camera is left bound
        // when the next test begins.
        ProcessCameraProvider.getInstance(app).get().shutdownAsync().get()
        backend.stop()
        System.clearProperty("camera.image")
    }

    @Test
    fun aRegisterQrRegistersTheDeviceAndOkLandsOnLanding() {
        filming(registerQr)
        val activity = start()
        val texts = scanFromStart(activity)
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.register_success)))
        assertTrue(Events.recorded().contains("REGISTER_API_SUCCESS"))
        Screen.tap(activity, activity.getString(R.string.dialog_agree))
        assertEquals(R.id.landingFragment, activity.getNavController().currentDestination?.id)
        val prefs = app.getSharedPreferences("CalvoVexPoint", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("RegisterStatus", false))
        assertEquals("demo-point-key-7f3a9c", prefs.getString("ApiKey", null))
        // A second activity over the same application reads the preferences just saved and must
        // open straight on landing.
        val restarted = start()
        assertEquals(R.id.landingFragment, restarted.getNavController().currentDestination?.id)
    }

    @Test
    fun aSecondRegistrationShowsTheAlreadyRegisteredDialog() {
        filming(registerQr)
        // The first registration succeeds and adds the key to the server's devices.
        scanFromStart(start())
        // Installed anew: no preferences, no permission; the device keeps its key.
        app.getSharedPreferences("CalvoVexPoint", Context.MODE_PRIVATE).edit().clear().commit()
        // With the permission withdrawn, the new start asks for the camera again, which the helper
        // answers. The server still holds the key, so devices/register answers 400 "device already
        // registered".
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val again = start()
        val texts = scanFromStart(again)
        assertTrue(texts.toString(), texts.contains(again.getString(R.string.register_already)))
        assertTrue(Events.recorded().contains("HAVE_REGISTERED_QR"))
    }

    @Test
    fun aForeignQrLeavesTheScreenScanning() {
        filming("https://example.com/menu")
        val activity = start()
        tapStartAndAllowTheCamera(activity)
        val fragment = awaitQrScreen(activity)
        // The helper's events value equal to the scanned text shows the code was read. Settling
        // once more lets any reaction happen before the checks that the screen and dialogs stay
        // unchanged.
        await { fragment.lazyHelper.value.events.value == "https://example.com/menu" }
        Screen.settle()
        assertEquals(R.id.QRCodeFragment, activity.getNavController().currentDestination?.id)
        assertTrue(activity.dialogs.isEmpty())
    }

    @Test
    fun theSwitchButtonTurnsFromTheBackToTheFrontCamera() {
        val activity = start()
        tapStartAndAllowTheCamera(activity)
        val fragment = awaitQrScreen(activity)
        val cameras = ProcessCameraProvider.getInstance(app).get().availableCameraInfos
        // True only for the one camera of that facing whose state is OPEN; a null state counts as
        // not open.
        fun open(facing: Int) = cameras.single { it.lensFacing == facing }.cameraState.value?.type == CameraState.Type.OPEN
        await { open(CameraSelector.LENS_FACING_BACK) }
        fragment.requireView().findViewById<View>(R.id.img_switch_camera).performClick()
        // Both conditions are required, so the back camera must also have closed.
        await { open(CameraSelector.LENS_FACING_FRONT) && !open(CameraSelector.LENS_FACING_BACK) }
    }

    /** Points the cameras at a QR image of the text. */
    private fun filming(text: String) {
        // 240 by 240 pixels; a set bit becomes a black pixel, any other a white one.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        // The temp file is removed when the JVM exits.
        val file = File.createTempFile("qr-code", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", file)
        System.setProperty("camera.image", file.path)
    }

    /**
     * setup takes the activity through create, start and resume. Each call builds a new activity
     * over the same application and preferences.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun tapStartAndAllowTheCamera(activity: MainActivity) {
        Screen.tap(activity, activity.getString(R.string.landing_start))
        val request = shadowOf(activity).lastRequestedPermission
        // single also fails when more than one permission was requested.
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        // The grant goes into the shadow application before the result is delivered, so a later
        // permission check sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
    }

    /** From the register screen to the dialog that ends the registration, after the loading dialog; the texts shown. */
    private fun scanFromStart(activity: MainActivity): List<String> {
        tapStartAndAllowTheCamera(activity)
        // The second condition is false when loadingDialog is null, so it waits for a loading
        // dialog that exists and is no longer added.
        await { activity.dialogs.isNotEmpty() && activity.loadingDialog?.isAdded == false }
        return Screen.texts(activity)
    }

    private fun awaitQrScreen(activity: MainActivity): QRCodeFragment {
        // The primary fragment of the activity is the nav host; its child manager holds the
        // destination fragments.
        val fragments = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        await { fragments.primaryNavigationFragment is QRCodeFragment }
        return fragments.primaryNavigationFragment as QRCodeFragment
    }

    /**
     * Polls up to 20 s, 10 ms apart, and fails with "timed out".
     */
    private fun await(condition: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (!condition()) {
            assertTrue("timed out", System.nanoTime() < end)
            Screen.settle()
            Thread.sleep(10)
        }
    }
}
