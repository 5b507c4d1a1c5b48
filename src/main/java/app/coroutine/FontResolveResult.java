package app.coroutine;

import CoM2.q2_2;

/**
 * Reads success and value from the wrapped loader on every call rather than copying them.
 */
public final class FontResolveResult implements FontResult, q2_2 {
    public final TypefaceLoader result;

    public FontResolveResult(TypefaceLoader result) {
        this.result = result;
    }

    @Override
    public final boolean isSuccess() {
        return this.result.isSuccess;
    }

    @Override
    public final Object getValue() {
        return this.result.getValue();
    }
}
