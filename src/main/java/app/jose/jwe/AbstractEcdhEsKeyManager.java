/*
 * Combines ECDH key agreement with AES key wrapping into one key management algorithm. Encryption
 * goes entirely through the agreement. Decryption first derives a key through the agreement, then
 * hands that key to the wrap algorithm to unwrap the encrypted key. The algorithm reports itself
 * available only when both parts are.
 */
package app.jose.jwe;

import headers.Headers;

import java.security.Key;

import keys.KeyDescriptor;

import usb.reader2.BlockFile;

import nUL.o1_2;

public abstract class AbstractEcdhEsKeyManager extends algorithm.AlgorithmBase implements KeyManagementAlgorithm {
    public final KeyWrapAlgorithm keyWrap;
    public final EcdhKeyAgreement keyAgreement;
    public final KeyDescriptor keyDescriptor;

    public AbstractEcdhEsKeyManager(String identifier, AesKeyWrapAlgorithm keyWrapAlgorithm) {
        algorithmIdentifier = identifier;
        algorithmName = "N/A";
        keyWrap = keyWrapAlgorithm;
        keyAgreement = new EcdhKeyAgreement(0);
        // The descriptor takes its size from the wrap algorithm's key size and is passed to the
        // agreement during decryption, so the derived key matches what the wrap step expects.
        keyDescriptor = new KeyDescriptor(keyWrapAlgorithm.keySize);
    }

    @Override
    public final parts.KeyParts encryptKey(Key key, Headers headers, BlockFile enc) throws exceptions.CryptoException {
        return keyAgreement.encryptKey(key, headers, enc);
    }

    // Derives the agreed key, then unwraps the encrypted key with it
    @Override
    public final Key decryptKey(parts.KeyParts Wrapper, byte[] encryptedKey, KeyDescriptor wrappedKeyAlgorithm, Headers supportedKeyValues, BlockFile enc) throws exceptions.CryptoException {
        Key key = keyAgreement.decryptKey(Wrapper, o1_2.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl_2, keyDescriptor, supportedKeyValues, enc);
        parts.KeyParts wrappedParts = keyWrap.encryptKey(key, supportedKeyValues, enc);
        return keyWrap.decryptKey(wrappedParts, encryptedKey, wrappedKeyAlgorithm, supportedKeyValues, enc);
    }

    @Override
    public final boolean isAvailable() {
        // Both steps are needed for decryption, so either being unavailable makes the whole
        // algorithm unavailable.
        return keyAgreement.isAvailable() && keyWrap.isAvailable();
    }

    @Override
    public final void checkKey(Key key, KeyConstraints supportedKeyValues) throws exceptions.KeyValidationException {
        // Only the agreement checks the key, because the caller's key feeds the agreement and the
        // wrap key is derived.
        keyAgreement.checkKey(key, supportedKeyValues);
    }
}
