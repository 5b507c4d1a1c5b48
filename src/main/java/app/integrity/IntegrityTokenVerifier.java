package app.integrity;

import headers.Headers;

import android.content.Context;
import android.util.Base64;

import algorithms.AlgorithmInfo;
import algorithms.AlgorithmFactoryFactory;

import jwe.JsonWebEncryption;
import jwe.ContentEncryptionAlgorithm;
import jwe.KeyManagementAlgorithm;

import content.ContentEncryptionParts;

import jws.JsonWebSignature;
import jws.SignatureAlgorithm;

import jwx.JsonWebStructure;

import errors.JoseException;
import errors.VerificationException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;
import java.util.Map;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import javax.crypto.spec.SecretKeySpec;

import util.ContentEncryptionKeyDescriptor;
import util.TextCodec;

import context.ProviderContext;

import kotlin.jvm.internal.Intrinsics;

import bytes.ByteUtil;

import collections.PackageHelper;

import zip.CompressionAlgorithm;

/**
 * Holds the two Base64 keys that open a token: an AES key for the outer JWE and an X.509-encoded
 * EC public key for the inner JWS.
 */
public final class IntegrityTokenVerifier {
    public static final List ALLOWED_CODES = PackageHelper.asList(new Integer[]{-8, -3});
    public final String algorithmName;
    public final String decryptionKey;
    public final long cloudProjectNumber;
    public final Context context;
    public final String verificationKey;
    public IntegrityTokenVerifier(Context context, long cloudProjectNumber, String decryptionKey, String verificationKey) {
        super();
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
            // Flag 0 is Base64.DEFAULT, the standard alphabet, not the URL-safe one.
            byte[] decryptionKey = Base64.decode(integrityTokenVerifier.decryptionKey, 0);
            Intrinsics.checkNotNullExpressionValue(decryptionKey, "decode(decryptionKey, Base64.DEFAULT)");
            // The whole decoded array becomes the AES key, so its length sets the key size; for
            // example, 32 bytes gives a 256-bit key.
            SecretKeySpec decodedDecryptionKey = new SecretKeySpec(decryptionKey, 0, decryptionKey.length, "AES");
            byte[] decryptionKey2 = Base64.decode(integrityTokenVerifier.verificationKey, 0);
            Intrinsics.checkNotNullExpressionValue(decryptionKey2, "decode(verificationKey, Base64.DEFAULT)");
            // The bytes must be an X.509 SubjectPublicKeyInfo encoding of an EC key, or
            // generatePublic throws.
            PublicKey decodedVerificationKey = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(decryptionKey2));
            Intrinsics.checkNotNullExpressionValue(decodedVerificationKey, "getInstance(\"EC\")\n      \u2026(encodedVerificationKey))");
            // The token must parse as a JWE, or this cast throws.
            JsonWebEncryption jwe = (JsonWebEncryption) JsonWebStructure.fromCompactSerialization(verificationToken);
            Key previousDecryptionKey = jwe.key;
            if (previousDecryptionKey != null) {
                // the result is not used
                decodedDecryptionKey.equals(previousDecryptionKey);
            }
            jwe.key = decodedDecryptionKey;
            // Decryption runs only while no plaintext is cached; a later call on the same object
            // reuses it.
            if (jwe.plaintextBytes == null) {
                KeyManagementAlgorithm keyManagementAlgorithm = jwe.getKeyManagementModeAlgorithm();
                ContentEncryptionAlgorithm contentAlg = jwe.getContentEncryptionAlgorithm();
                ContentEncryptionKeyDescriptor keyDescriptor = contentAlg.getContentEncryptionKeyDescriptor();
                jwe.checkCrit();
                KeyManagementAlgorithm keyDecrypter = jwe.getKeyManagementModeAlgorithm();
                Key key = jwe.key;
                // The key is checked before the content key is unwrapped, so an unsuitable key
                // fails here rather than during decryption.
                if (jwe.doKeyValidation) {
                    keyDecrypter.validateDecryptionKey(key, jwe.getContentEncryptionAlgorithm());
                }
                ProviderContext providerContext = jwe.providerContext;
                Headers headers = jwe.headers;
                Key cek = keyManagementAlgorithm.manageForDecrypt(keyDecrypter.prepareForDecrypt(key, headers, providerContext), jwe.encryptedKey, keyDescriptor, jwe.headers, providerContext);
                ContentEncryptionParts parts = new ContentEncryptionParts(jwe.iv, jwe.ciphertext, jwe.integrity);
                // The ASCII bytes of the encoded protected header are the additional authenticated
                // data, so any change to the header makes decryption fail.
                byte[] ascii = TextCodec.getBytes(jwe.getEncodedHeader(), "US-ASCII");
                byte[] encoded = cek.getEncoded();
                int keyByteLen = keyDescriptor.keyByteLength;
                // The unwrapped key must match the algorithm's size exactly; for example, 16 bytes
                // against a 32-byte algorithm is reported as "128 bit ... (256)".
                if (encoded.length != keyByteLen) {
                    throw new VerificationException(ByteUtil.bitLength(encoded.length) + " bit content encryption key is not the correct size for the " + ((AlgorithmInfo) contentAlg).algorithmIdentifier + " content encryption algorithm (" + ByteUtil.bitLength(keyByteLen) + ").");
                }
                byte[] bArrDecrypt = contentAlg.decrypt(parts, ascii, encoded, jwe.headers, providerContext);
                String zip = headers.getStringHeaderValue("zip");
                if (zip != null) {
                    // The algorithm is only looked up; the raw DEFLATE data is inflated below.
                    CompressionAlgorithm compressionAlgorithm = (CompressionAlgorithm) AlgorithmFactoryFactory.INSTANCE.compressionAlgorithmFactory.getAlgorithm(zip);
                    // Passing true selects raw DEFLATE with no zlib header or checksum.
                    Inflater inflater = new Inflater(true);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    try (InflaterInputStream decompressingStream = new InflaterInputStream(new ByteArrayInputStream(bArrDecrypt), inflater)) {
                        // Reads in 256-byte chunks until read returns -1; the output stream grows
                        // as needed.
                        byte[] bytes = new byte[256];
                        while (true) {
                            int index = decompressingStream.read(bytes);
                            if (index == -1) {
                                break;
                            } else {
                                baos.write(bytes, 0, index);
                            }
                        }
                        bArrDecrypt = baos.toByteArray();
                    } catch (IOException e) {
                        throw new JoseException("Problem decompressing data.", e);
                    } finally {
                        // The Inflater was passed in by the caller, so closing the stream does not
                        // end it; end() releases its native memory.
                        inflater.end();
                    }
                }
                jwe.plaintextBytes = bArrDecrypt;
            }
            // The decrypted plaintext is itself a compact JWS.
            JsonWebSignature jws = (JsonWebSignature) JsonWebStructure.fromCompactSerialization(TextCodec.decode(jwe.plaintextBytes, jwe.charEncoding));
            Key previousVerificationKey = jws.key;
            // onNewKey runs unless this same key is already set.
            if (!(previousVerificationKey != null && decodedVerificationKey.equals(previousVerificationKey))) {
                jws.onNewKey();
            }
            jws.key = decodedVerificationKey;
            // When this system property is true, the signature is not checked and the payload is
            // returned unverified.
            if (!Boolean.getBoolean("org.jose4j.jws.getPayload-skip-verify")) {
                Headers header2 = jws.headers;
                String algHeaderValue = header2.getStringHeaderValue("alg");
                if (algHeaderValue == null) {
                    throw new VerificationException("Signature algorithm header (alg) not set.");
                }
                // The alg value is checked against the constraints before any algorithm is looked
                // up.
                jws.algorithmConstraints.checkConstraint(algHeaderValue);
                SignatureAlgorithm algorithm = (SignatureAlgorithm) AlgorithmFactoryFactory.INSTANCE.jwsAlgorithmFactory.getAlgorithm(algHeaderValue);
                Key key2 = jws.key;
                if (jws.doKeyValidation) {
                    algorithm.validateVerificationKey(key2);
                }
                // A signature result that was already computed is reused.
                if (jws.validSignature == null) {
                    jws.checkCrit();
                    byte[] signature = jws.integrity;
                    Object headerValue = ((Map) header2.headerMap).get("b64");
                    // true only when the "b64" header is explicitly false (unencoded payload)
                    boolean z = (headerValue == null || !(headerValue instanceof Boolean) || ((Boolean) headerValue).booleanValue()) ? false : true;
                    byte[] signingInput;
                    if (!z) {
                        // Signing input is "header.payload"; a null part becomes empty, so header
                        // "abc" with no payload gives "abc.".
                        String[] dotCatenatedComponents = new String[2];
                        dotCatenatedComponents[0] = jws.getEncodedHeader();
                        dotCatenatedComponents[1] = jws.encodedPayload != null ? jws.encodedPayload : jws.base64url.encode(jws.payloadBytes);
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < 2; i++) {
                            String dotCatenatedComponent = dotCatenatedComponents[i];
                            if (dotCatenatedComponent == null) {
                                dotCatenatedComponent = "";
                            }
                            builder.append(dotCatenatedComponent);
                            if (i != 1) {
                                builder.append(".");
                            }
                        }
                        String string = builder.toString();
                        signingInput = TextCodec.getBytes(string, "US-ASCII");
                    } else {
                        // With b64 false, the payload bytes are signed as they are, after the
                        // encoded header and a dot.
                        try {
                            ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
                            baos2.write(TextCodec.getBytes(jws.getEncodedHeader(), "US-ASCII"));
                            // '.'
                            baos2.write(46);
                            baos2.write(jws.payloadBytes);
                            signingInput = baos2.toByteArray();
                        } catch (IOException e4) {
                            throw new JoseException("This should never happen from a ByteArrayOutputStream", e4);
                        }
                    }
                    jws.validSignature = algorithm.verifySignature(signature, key2, signingInput, jws.providerContext);
                }
                if (!jws.validSignature) {
                    throw new VerificationException("JWS signature is invalid.");
                }
            }
            String payloadString = TextCodec.decode(jws.payloadBytes, jws.charEncoding);
            Intrinsics.checkNotNullExpressionValue(payloadString, "jws.payload");
            return payloadString;
        } catch (Throwable throwable) {
            // Every throwable, checked ones included, leaves unchanged and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
