package session

import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.util.Base64

/**
 * The session's tokens and the request signer. apiKey is the guest bearer from the register QR;
 * token is the bearer from the OTP login. Signatures are SHA256withRSA with the "CalvoVexPoint"
 * key pair of the AndroidKeyStore, base64-encoded.
 */
object Session {
    private const val ALIAS = "CalvoVexPoint"

    @JvmField
    var apiKey: String = ""

    @JvmField
    var token: String = ""

    @JvmStatic
    val isReady: Boolean
        get() = apiKey.isNotEmpty()

    private fun keyStore(): KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    @JvmStatic
    fun publicKey(): String =
        Base64.getEncoder().encodeToString(keyStore().getCertificate(ALIAS).publicKey.encoded)

    @JvmStatic
    fun sign(body: ByteArray): String {
        val signature = Signature.getInstance("SHA256withRSA")
        signature.initSign(keyStore().getKey(ALIAS, null) as PrivateKey)
        signature.update(body)
        return Base64.getEncoder().encodeToString(signature.sign())
    }
}
