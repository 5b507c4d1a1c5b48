/*
 * Checks QRCodeParser.parse on cvp URIs. "register" yields QRRegisterAPI, with apiKey and
 * companyName required and latitude and longitude optional. "device" and "deviceLiveness" yield
 * QRRequestCalvoVex, with verificationId required and the names optional. Every other input gives
 * null.
 */
package app.liveness

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import th.co.landalio.dipchippoint.model.QRRegisterAPI
import th.co.landalio.dipchippoint.model.QRRequestCalvoVex

@RunWith(RobolectricTestRunner::class)
class QRCodeParserTest {

    @Test
    fun theHostPicksTheCodeAndItsRequiredFieldsMakeItTheApps() {
        // Query values are percent-decoded: k%201 becomes "k 1".
        assertEquals(QRRegisterAPI("k 1", "Point", "13.7", "100.5"),
            QRCodeParser.parse("cvp://register?apiKey=k%201&companyName=Point&latitude=13.7&longitude=100.5"))
        assertEquals(QRRegisterAPI("k", "Point", null, null), QRCodeParser.parse("cvp://register?apiKey=k&companyName=Point"))
        assertEquals(QRRequestCalvoVex("v-1", "Somchai", "Jaidee"),
            QRCodeParser.parse("cvp://device?verificationId=v-1&firstName=Somchai&lastName=Jaidee"))
        assertEquals(QRRequestCalvoVex("v-2", null, null), QRCodeParser.parse("cvp://deviceLiveness?verificationId=v-2"))
        // Rejected: a missing required field, a host in different case, another scheme, a non-URI
        // and the empty string.
        for (foreign in listOf(
            "cvp://register?companyName=Point", "cvp://register?apiKey=k", "cvp://device?firstName=A",
            "cvp://Register?apiKey=k&companyName=Point", "https://example.com/register?apiKey=k&companyName=P",
            "mailto:register@example.com", "just text", "",
        )) {
            // The input doubles as the assertion message, so a failure names the string that
            // parsed.
            assertNull(foreign, QRCodeParser.parse(foreign))
        }
    }
}
