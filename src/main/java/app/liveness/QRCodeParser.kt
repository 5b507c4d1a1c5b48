package app.liveness

import android.net.Uri
import th.co.landalio.dipchippoint.model.QRActionHost
import th.co.landalio.dipchippoint.model.QRRegisterAPI
import th.co.landalio.dipchippoint.model.QRRequestCalvoVex

/**
 * Reads the text of a scanned QR code. The app's codes are URIs whose host is a QRActionHost and
 * whose query parameters carry the fields (any scheme; values percent-encoded):
 *
 *     <scheme>://register?apiKey=KEY&companyName=NAME[&latitude=LAT][&longitude=LNG]
 *     <scheme>://device?verificationId=ID[&firstName=FIRST][&lastName=LAST]
 *     <scheme>://deviceLiveness?verificationId=ID[&firstName=FIRST][&lastName=LAST]
 *
 * register gives a QRRegisterAPI, device and deviceLiveness a QRRequestCalvoVex (its pinCode is
 * entered later). Any other text, or a code without its required fields (apiKey and companyName,
 * or verificationId), is not the app's: null.
 */
object QRCodeParser {

    fun parse(text: String): Any? {
        val uri = Uri.parse(text)
        val host = uri.host ?: return null
        if (!QRActionHost.register.isActionSupported(host)) {
            return null
        }
        return when (QRActionHost.valueOf(host)) {
            QRActionHost.register -> {
                val apiKey = uri.getQueryParameter("apiKey")
                val companyName = uri.getQueryParameter("companyName")
                if (apiKey.isNullOrEmpty() || companyName.isNullOrEmpty()) null
                else QRRegisterAPI(apiKey, companyName, uri.getQueryParameter("latitude"), uri.getQueryParameter("longitude"))
            }
            QRActionHost.device, QRActionHost.deviceLiveness -> {
                val verificationId = uri.getQueryParameter("verificationId")
                if (verificationId.isNullOrEmpty()) null
                else QRRequestCalvoVex(verificationId, uri.getQueryParameter("firstName"), uri.getQueryParameter("lastName"))
            }
        }
    }
}
