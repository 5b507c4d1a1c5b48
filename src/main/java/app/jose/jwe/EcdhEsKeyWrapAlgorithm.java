package app.jose.jwe;

public final class EcdhEsKeyWrapAlgorithm extends AbstractEcdhEsKeyManager {
    public EcdhEsKeyWrapAlgorithm(int n) {
        // The name and the key wrap come from the same mapping of n, so they always match. For
        // example, n=2 gives ECDH-ES+A256KW with AesKeyWrapAlgorithm(2).
        super(n == 1 ? "ECDH-ES+A192KW" : n == 2 ? "ECDH-ES+A256KW" : "ECDH-ES+A128KW", newKeyWrap(n));
    }

    // n selects the variant: 1 for A192KW, 2 for A256KW, anything else A128KW
    private static AesKeyWrapAlgorithm newKeyWrap(int n) {
        AesKeyWrapAlgorithm keyWrap = new AesKeyWrapAlgorithm(n == 1 ? 1 : n == 2 ? 2 : 0);
        keyWrap.standalone = false;
        return keyWrap;
    }
}
