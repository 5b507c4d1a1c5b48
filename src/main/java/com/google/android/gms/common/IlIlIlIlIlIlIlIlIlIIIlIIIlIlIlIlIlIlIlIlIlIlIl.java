/*
 * Concrete byte holder: the parent hashes only the first 25 bytes, while equals compares the whole
 * stored array.
 */
package com.google.android.gms.common;

import java.util.Arrays;

public final class IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIlIl extends IlIlIlIlIlIlIlIlIlIIIIIlIlIlIlIlIIIlIlIlIlIlI {
    public final byte[] IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI;

    public IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIlIl(byte[] bytes) {
        // A 30-byte input hashes its first 25, and a shorter input is padded with zeros.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI = bytes;
    }

    @Override
    public final byte[] IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI() {
        return this.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI;
    }
}
