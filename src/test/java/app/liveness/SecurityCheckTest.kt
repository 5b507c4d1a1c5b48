/*
 * Registers the device with key-1 before each test, then builds MainActivity, whose start runs the
 * security check and sends its result to the BackendServer. reports polls the server's security
 * items while idling the main looper, so posted work and network replies can finish. The tests
 * cover a device with nothing found, a su file under the system root directory reported as
 * ROOT_APP_PATH, and a second report after the looper clock passes 30 seconds.
 */
package app.liveness

import android.os.Environment
import android.os.Looper
import app.auth2.VerificationRepository2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import session.Session
import stubs.backend.BackendData
import stubs.backend.BackendServer
import th.co.landalio.dipchippoint.host.Screen
import th.co.landalio.dipchippoint.model.RegisterDevice
import th.co.landalio.dipchippoint.ui.main.MainActivity
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The security checks from the program's start, on the host that stands in for the device (its
 * file system: stubs/security-sdk/device): the results reach the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SecurityCheckTest {
    private val server = BackendServer(
        BackendData.parse(
            """{"apiKeys":[{"apiKey":"key-1","company":"Point"}],"verifications":[],
              "credentials":{"nativeProductionKey":"","deviceKeyId":"dk","publicFaceScanEncryptionKey":"pk"}}"""
        ),
        Duration.ofMinutes(5), Duration.ofMinutes(1)
    )
    /**
     * Only the su test creates this file; stop deletes it so later tests see no su.
     */
    private val su = File(Environment.getRootDirectory(), "xbin/su")

    @Before
    fun registerTheDevice() {
        System.setProperty("backend.url", server.start(0))
        Session.apiKey = "key-1"
        val device = RegisterDevice("Point", "13.7", "100.5", "Robolectric", Session.publicKey())
        // Robolectric creates the application before @Before runs, so Koin already serves the
        // repository here, before any activity exists.
        runBlocking { GlobalContext.get().get<VerificationRepository2>().registerDevice(device).getOrThrow() }
    }

    @After
    fun stop() {
        su.delete()
        server.stop()
        System.clearProperty("backend.url")
    }

    /** Lets the app run until the backend has this many results. */
    private fun reports(count: Int): List<String> {
        // Waits at most 20 seconds of real time; the final list is returned even if short, so the
        // assertion shows what did arrive.
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20)
        while (server.securityItems().size < count && System.nanoTime() < end) {
            // Idling runs what the app posted to the main thread, and the sleep gives background
            // calls time to reach the server.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return server.securityItems()
    }

    @Test
    fun aCleanDevicePassesAndTheAppGoesOn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf("NO_DETECTION"), reports(1))
        assertFalse(activity.isFinishing)
        // Screen lists buttons in brackets, so this asserts that the start button is shown.
        assertTrue(Screen.texts(activity).contains("[เริ่มต้น]"))
    }

    @Test
    fun aSuBinaryOnTheDevicePathIsDetectedAndReported() {
        su.parentFile!!.mkdirs()
        // A shell script marked executable is enough for the check to find a su binary.
        su.writeText("#!/bin/sh\n")
        su.setExecutable(true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(listOf("ROOT_APP_PATH"), reports(1))
    }

    @Test
    fun theCheckRunsAgainEvery30Seconds() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(1, reports(1).size)
        // Advancing the looper clock 31 seconds lets the 30-second repeat fire once; reports(2)
        // then waits for the second upload.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        assertEquals(listOf("NO_DETECTION", "NO_DETECTION"), reports(2))
    }
}
