/*
 * Turns an encrypted integrity token into its JSON payload string. The constructor stores a
 * context, a project number and two Base64 keys. verifyToken decodes the AES key and the EC public
 * key, parses the token as a JWE and decrypts it with the AES key. It then parses the decrypted
 * text as a JWS and reads its payload under the EC key. Any failure, checked or not, reaches the
 * caller unchanged through sneakyThrow.
 */
package app.integrity;

import android.content.Context;
import android.util.Base64;

import org.jose4j.jwe.JsonWebEncryption;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwx.JsonWebStructure;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class IntegrityTokenVerifier {
    public static final List ALLOWED_CODES = CollectionsKt.listOf(new Integer[]{-8, -3});
    public final String algorithmName;
    public final String decryptionKey;
    public final long cloudProjectNumber;
    public final Context context;
    public final String verificationKey;
    public IntegrityTokenVerifier(Context context, long cloudProjectNumber, String decryptionKey, String verificationKey) {
        super();
        // These null checks throw before any field is assigned; the primitive project number needs
        // none.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(decryptionKey, "decryptionKey");
        Intrinsics.checkNotNullParameter(verificationKey, "verificationKey");
        this.context = context;
        this.cloudProjectNumber = cloudProjectNumber;
        this.decryptionKey = decryptionKey;
        this.verificationKey = verificationKey;
        this.algorithmName = "GooglePlayIntegrity";
    }
    /**
     * Decrypts the token with the AES decryption key, verifies the inner JWS with the EC
     * verification key and returns its payload.
     */
    public static final String verifyToken(IntegrityTokenVerifier integrityTokenVerifier, String verificationToken) {
        try {
            // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException, which the
            // catch rethrows.
            byte[] decryptionKey = Base64.decode(integrityTokenVerifier.decryptionKey, 0);
            Intrinsics.checkNotNullExpressionValue(decryptionKey, "decode(decryptionKey, Base64.DEFAULT)");
            // The whole decoded array becomes the key, so its length sets the AES key size.
            SecretKeySpec decodedDecryptionKey = new SecretKeySpec(decryptionKey, 0, decryptionKey.length, "AES");
            byte[] decryptionKey2 = Base64.decode(integrityTokenVerifier.verificationKey, 0);
            Intrinsics.checkNotNullExpressionValue(decryptionKey2, "decode(verificationKey, Base64.DEFAULT)");
            // The verification key must decode to an X.509 SubjectPublicKeyInfo for an EC key, or
            // generatePublic throws.
            PublicKey decodedVerificationKey = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(decryptionKey2));
            Intrinsics.checkNotNullExpressionValue(decodedVerificationKey, "getInstance(\"EC\")\n      \u2026(encodedVerificationKey))");
            // A token that is not a JWE makes this cast throw ClassCastException.
            JsonWebEncryption jwe = (JsonWebEncryption) JsonWebStructure.fromCompactSerialization(verificationToken);
            jwe.setKey(decodedDecryptionKey);
            // The decrypted plaintext must itself be a compact JWS.
            JsonWebSignature jws = (JsonWebSignature) JsonWebStructure.fromCompactSerialization(jwe.getPayload());
            jws.setKey(decodedVerificationKey);
            // The signature is checked first (an invalid one throws), unless the system property
            // org.jose4j.jws.getPayload-skip-verify is true.
            String payloadString = jws.getPayload();
            Intrinsics.checkNotNullExpressionValue(payloadString, "jws.payload");
            return payloadString;
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates with its own type.
        throw (T) thrown;
    }
}
