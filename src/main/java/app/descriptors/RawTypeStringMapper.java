/*
 * Supplies one shared one-argument function that casts its argument to a String, rejects null, and
 * returns the text prefixed with "(raw) ".
 */
package app.descriptors;

import kotlin.jvm.internal.Intrinsics;

import app.invoke.Unary;

import kotlin.jvm.internal.Lambda;

public final class RawTypeStringMapper extends Lambda implements Unary {
    public static final RawTypeStringMapper INSTANCE;

    public RawTypeStringMapper() {
        super(1);
    }

    static {
        RawTypeStringMapper mapper = new RawTypeStringMapper();
        INSTANCE = mapper;
    }

    @Override
    public final Object invoke(Object value) {
        // An argument that is not a String fails this cast.
        String text = (String) value;
        Intrinsics.checkNotNullParameter(text, "it");
        return "(raw) ".concat(text);
    }
}
