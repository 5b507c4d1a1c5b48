package app.coroutine;

import lpt5.n1_2;

/**
 * Success and value are fixed when it is built, unlike FontResolveResult, which reads them live.
 */
public final class FontLoadResult implements FontResult {
    public final boolean isSuccess;
    public final Object value;

    public FontLoadResult(Object value, boolean z) {
        // Value is checked under the name "value" before it is stored.
        n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(value, "value");
        this.value = value;
        this.isSuccess = z;
    }

    @Override
    public final boolean isSuccess() {
        return this.isSuccess;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
