/*
 * Adjusts a resolved font weight by a fixed offset and clamps the result to the range 1 to 1000.
 * Equality and hashing depend only on that offset, so two interceptors with the same adjustment
 * are interchangeable.
 */
package app.coroutine;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.PlatformResolveInterceptor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class AndroidFontResolveInterceptor implements PlatformResolveInterceptor {
    public final int fontWeightAdjustment;

    public AndroidFontResolveInterceptor(int i) {
        this.fontWeightAdjustment = i;
    }

    @Override
    public final FontWeight interceptFontWeight(FontWeight fontWeight) {
        Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
        int i = this.fontWeightAdjustment;
        // Both zero and Integer.MAX_VALUE return the input weight unchanged. Example: weight 400
        // with adjustment 300 becomes 700, while weight 900 with adjustment 300 sums to 1200 and
        // is clamped to 1000.
        if (i != 0 && i != Integer.MAX_VALUE) {
            return new FontWeight(RangesKt.coerceIn(fontWeight.getWeight() + i, 1, 1000));
        }
        return fontWeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AndroidFontResolveInterceptor)) {
            return false;
        }
        AndroidFontResolveInterceptor androidFontResolveInterceptor = (AndroidFontResolveInterceptor) obj;
        // This compares only the adjustment, which keeps equals consistent with hashCode below.
        return this.fontWeightAdjustment == androidFontResolveInterceptor.fontWeightAdjustment;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    @Override
    public final String toString() {
        return new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment=").append(this.fontWeightAdjustment).append(')').toString();
    }
}
