/*
 * Content-encryption preset built on jose4j's AES-CBC with HMAC-SHA2.
 */
package app.jose.jwe;

import org.jose4j.jwe.AesCbcHmacSha2ContentEncryptionAlgorithm;

public final class AesCbcHmacAlgorithm extends AesCbcHmacSha2ContentEncryptionAlgorithm {
    public AesCbcHmacAlgorithm(int n) {
        // An n of 1 gives A192CBC-HS384 with a 48-byte key and a 24-byte tag. An n of 2 gives
        // A256CBC-HS512. Any other value gives A128CBC-HS256.
        super(n == 1 ? "A192CBC-HS384" : n == 2 ? "A256CBC-HS512" : "A128CBC-HS256",
                n == 1 ? 48 : n == 2 ? 64 : 32,
                n == 1 ? "HmacSHA384" : n == 2 ? "HmacSHA512" : "HmacSHA256",
                n == 1 ? 24 : n == 2 ? 32 : 16);
    }
}
