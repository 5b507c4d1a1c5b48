/*
 * Wraps an Android ColorFilter in an immutable holder, rejecting a null filter at construction
 * before the field is set.
 */
package app.filter;

import android.graphics.ColorFilter;

import kotlin.jvm.internal.Intrinsics;

public final class ColorFilterHolder {
    public final ColorFilter colorFilter;

    public ColorFilterHolder(ColorFilter nativeColorFilter) {
        Intrinsics.checkNotNullParameter(nativeColorFilter, "nativeColorFilter");
        colorFilter = nativeColorFilter;
    }
}
