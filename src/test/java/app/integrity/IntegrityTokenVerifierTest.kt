/*
 * Builds an integrity token with jose4j. The payload is signed as an ES256 JWS with a fresh P-256
 * key. Its compact form is then encrypted as a JWE using A256KW key wrapping over a fixed AES key
 * and A256GCM content encryption. IntegrityTokenVerifier is built with the same AES key and a
 * public key, both as standard Base64. verifyToken must return the original payload when the
 * public key matches and throw JoseException when it does not.
 */
package app.integrity

import org.jose4j.jwe.ContentEncryptionAlgorithmIdentifiers
import org.jose4j.jwe.JsonWebEncryption
import org.jose4j.jwe.KeyManagementAlgorithmIdentifiers
import org.jose4j.jwk.EcJwkGenerator
import org.jose4j.jws.AlgorithmIdentifiers
import org.jose4j.jws.JsonWebSignature
import org.jose4j.keys.AesKey
import org.jose4j.keys.EllipticCurves
import org.jose4j.lang.JoseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Base64

/** An integrity token as Google sends it: a JWS (ES256) inside a JWE (A256KW, A256GCM). */
@RunWith(RobolectricTestRunner::class)
class IntegrityTokenVerifierTest {
    private val payload = """{"requestDetails":{"requestPackageName":"th.co.landalio.dipchippoint"}}"""
    /**
     * 32 bytes are the 256 bits A256KW needs; the same bytes encrypt the token and,
     * Base64-encoded, configure the verifier.
     */
    private val aesKey = ByteArray(32) { it.toByte() }
    /**
     * JUnit makes a new instance per test, so each test signs with its own key pair.
     */
    private val signingKey = EcJwkGenerator.generateJwk(EllipticCurves.P256)

    private fun token(): String {
        val jws = JsonWebSignature()
        jws.payload = payload
        jws.algorithmHeaderValue = AlgorithmIdentifiers.ECDSA_USING_P256_CURVE_AND_SHA256
        jws.key = signingKey.privateKey
        val jwe = JsonWebEncryption()
        jwe.algorithmHeaderValue = KeyManagementAlgorithmIdentifiers.A256KW
        jwe.encryptionMethodHeaderParameter = ContentEncryptionAlgorithmIdentifiers.AES_256_GCM
        jwe.key = AesKey(aesKey)
        // The JWE's plaintext is the whole compact JWS, so decrypting yields a token whose
        // signature must still be checked.
        jwe.payload = jws.compactSerialization
        return jwe.compactSerialization
    }

    /**
     * publicKey.encoded is the key's X.509 encoding, which is what gets Base64-encoded here.
     */
    private fun verifier(verificationKey: ByteArray) = IntegrityTokenVerifier(
        RuntimeEnvironment.getApplication(), 1L,
        Base64.getEncoder().encodeToString(aesKey), Base64.getEncoder().encodeToString(verificationKey)
    )

    @Test
    fun theTokenIsDecryptedAndItsSignatureVerified() {
        assertEquals(payload, IntegrityTokenVerifier.verifyToken(verifier(signingKey.publicKey.encoded), token()))
        val otherKey = EcJwkGenerator.generateJwk(EllipticCurves.P256).publicKey.encoded
        // A different P-256 key makes the ES256 signature check fail even though decryption
        // succeeds.
        assertThrows(JoseException::class.java) { IntegrityTokenVerifier.verifyToken(verifier(otherKey), token()) }
    }
}
