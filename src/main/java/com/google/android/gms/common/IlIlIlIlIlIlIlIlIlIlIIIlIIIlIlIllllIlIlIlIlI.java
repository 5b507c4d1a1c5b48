/*
 * Checked exception type with no fields or methods of its own.
 */
package com.google.android.gms.common;

public final class IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI extends Exception {
}
