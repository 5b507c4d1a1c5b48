/*
 * Typeface lookup result that holds a non-null loaded value and a success flag. The flag also
 * serves as the cacheability answer, so only successful results are reported as cacheable.
 */
package app.coroutine;

import androidx.compose.ui.text.font.TypefaceResult;
import kotlin.jvm.internal.Intrinsics;

public final class FontLoadResult implements TypefaceResult {
    public final boolean isSuccess;
    public final Object value;

    public FontLoadResult(Object value, boolean z) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
        this.isSuccess = z;
    }

    @Override
    public final boolean getCacheable() {
        return this.isSuccess;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
