/*
 * Abstract holder for one shared constant: a two-element array of the byte-wrapper type, built
 * from two static fields of another class.
 */
package com.google.android.gms.common;

public abstract class IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI {
    public static final IlIlIlIlIlIlIlIlIlIIIIIlIlIlIlIlIIIlIlIlIlIlI[] IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl = {IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl, IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI};
}
