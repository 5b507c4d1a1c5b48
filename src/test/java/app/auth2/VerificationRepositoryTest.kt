/*
 * Exercises VerificationRepository2, taken from Koin, against a BackendServer whose address goes
 * into the "backend.url" system property before MainActivity is built. The seed holds one known
 * API key and one verification. Registration is tested with both an unknown and a known
 * Session.apiKey. After registering, the credentials and the status of a known and an unknown
 * verification are fetched. A second registration's failure is read back through ErrorParser.
 */
package app.auth2

import errors.ErrorParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import session.Session
import stubs.backend.BackendData
import stubs.backend.BackendServer
import th.co.landalio.dipchippoint.model.RegisterDevice
import th.co.landalio.dipchippoint.ui.main.MainActivity
import java.time.Duration

/**
 * The backend calls as the program joins them: Koin's Retrofit client with the signing interceptor,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationRepositoryTest {
    /**
     * Seed data: a single API key "key-1", credentials whose deviceKeyId is "dk", and verification
     * v-1, whose startsAt value is the nextProcess the status test expects back.
     */
    private val server = BackendServer(
        BackendData.parse(
            """{"apiKeys":[{"apiKey":"key-1","company":"Point"}],
              "credentials":{"nativeProductionKey":"","deviceKeyId":"dk","publicFaceScanEncryptionKey":"pk"},
              "verifications":[{"id":"v-1","ref":"R1","phoneNumber":"0800000000","citizenId":"1101700000010",
                "titleTh":"นาย","firstNameTh":"สมชาย","lastNameTh":"ใจดี","titleEn":"Mr.","firstNameEn":"Somchai",
                "lastNameEn":"Jaidee","startsAt":"deviceCalvoVex","cardAttempts":3,"livenessAttempts":3,
                "finalStatus":"verified"}]}"""
        ),
        Duration.ofMinutes(5), Duration.ofMinutes(1)
    )
    private lateinit var repository: VerificationRepository2

    @Before
    fun start() {
        // start's return value becomes backend.url, which is set before the activity starts the
        // app's screens.
        System.setProperty("backend.url", server.start(0))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        repository = GlobalContext.get().get()
    }

    @After
    fun stop() {
        // The property is cleared as well as the server stopped, so no later test inherits this
        // server's address.
        server.stop()
        System.clearProperty("backend.url")
    }

    private fun device() = RegisterDevice("Point", "13.7", "100.5", "Robolectric", Session.publicKey())

    @Test
    fun guestCallsGoWithTheApiKeyAndTheOthersWithTheDeviceSignature() = runBlocking {
        // An API key missing from the seed's apiKeys must make the registration call come back as
        // a failed Result rather than throw.
        Session.apiKey = "unknown"
        assertTrue(repository.registerDevice(device()).isFailure)

        Session.apiKey = "key-1"
        assertTrue(repository.registerDevice(device()).isSuccess)
        // deviceKeyId is read from the credentials call, which only succeeds after the
        // registration above.
        assertEquals("dk", repository.getCredentials().getOrThrow().deviceKeyId)
        // Signed with the device's key, which the server now knows.
        assertEquals("deviceCalvoVex", repository.getVerificationStatus("v-1").getOrThrow().nextProcess)
        // v-404 is not in the seed, so its status lookup fails.
        assertTrue(repository.getVerificationStatus("v-404").isFailure)
    }

    @Test
    fun aRepeatRegistrationFailsWithTheStatusCodeTheAppReads() = runBlocking {
        Session.apiKey = "key-1"
        repository.registerDevice(device()).getOrThrow()
        val repeat = repository.registerDevice(device())
        // The repeat registration's exception is turned back into the response body, and the app
        // recognises a duplicate by the 400 statusCode field inside it.
        assertTrue(ErrorParser.getErrorBody(repeat.exceptionOrNull()!!)!!.contains("\"statusCode\":400"))
    }
}
