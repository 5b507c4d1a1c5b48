/*
 * Identifies an object by its bytes. The constructor hashes exactly 25 bytes once, and hashCode
 * returns that stored value. equals checks the stored hash first and then compares the full arrays
 * returned by the abstract accessor. Subclasses supply that array, and the static helper turns a
 * string into bytes, one byte per character.
 */
package com.google.android.gms.common;

import com.google.android.gms.common.internal.zzz;
import com.google.android.gms.common.internal.zzy;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class IlIlIlIlIlIlIlIlIlIIIIIlIlIlIlIlIIIlIlIlIlIlI extends zzy {
    /**
     * Hash of the constructor's 25 bytes, computed once, so later changes to that array are not
     * reflected.
     */
    public final int IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI;

    public IlIlIlIlIlIlIlIlIlIIIIIlIlIlIlIlIIIlIlIlIlIlI(byte[] bytes) {
        // Only arrays of exactly 25 bytes are accepted.
        boolean valid = true;
        boolean hasExpectedLength = bytes.length == 25;
        if (!hasExpectedLength) {
            valid = false;
        }
        if (valid) {
            // Arrays.hashCode depends on content and order, so equal 25-byte arrays give equal
            // hashes.
            this.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI = Arrays.hashCode(bytes);
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Full content used by equals, which may be longer than the 25 bytes that were hashed.
     */
    public abstract byte[] IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI();

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof zzz)) {
            try {
                // Never taken; lets the RemoteException handler below compile.
                if (false) {
                    throw (RemoteException) null;
                }
                zzz iCertificateWrapper = (zzz) obj;
                IlIlIlIlIlIlIlIlIlIIIIIlIlIlIlIlIIIlIlIlIlIlI fixedLengthByteWrapper = (IlIlIlIlIlIlIlIlIlIIIIIlIlIlIlIlIIIlIlIlIlIlI) iCertificateWrapper;
                // Unequal stored hashes prove unequal content, so the array comparison is skipped.
                if (fixedLengthByteWrapper.hashCode() != hashCode()) {
                    return false;
                }
                byte[] otherBytes = fixedLengthByteWrapper.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI();
                // The wrap and unwrap round trip yields the array that is compared with this
                // object's own accessor result.
                byte[] unwrapped = (byte[]) ObjectWrapper.unwrap(ObjectWrapper.wrap(otherBytes));
                return Arrays.equals(IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI(), unwrapped);
            } catch (RemoteException unused) {
            }
        }
        // Null, anything that is not a zzz, and a caught RemoteException all end as not equal.
        return false;
    }

    @Override
    public final int hashCode() {
        return this.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI;
    }

    public static byte[] IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI(String str) {
        try {
            // Every Java platform supports ISO-8859-1, so the AssertionError path should not run.
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
