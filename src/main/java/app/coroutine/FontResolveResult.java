/*
 * Presents an AsyncFontListLoader both as a typeface result and as Compose State. Nothing is
 * cached here, so each read of the value or the cacheability goes straight to the loader's current
 * answer.
 */
package app.coroutine;

import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.AsyncFontListLoader;
import androidx.compose.ui.text.font.TypefaceResult;

public final class FontResolveResult implements TypefaceResult, State<Object> {
    public final AsyncFontListLoader result;

    public FontResolveResult(AsyncFontListLoader result) {
        this.result = result;
    }

    @Override
    public final boolean getCacheable() {
        return this.result.getCacheable$ui_text_release();
    }

    @Override
    public final Object getValue() {
        return this.result.getValue();
    }
}
