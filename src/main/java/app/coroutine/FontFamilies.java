/*
 * Shared font family constants: the default family, and a generic family named "sans-serif".
 */
package app.coroutine;

import androidx.compose.ui.text.font.DefaultFontFamily;
import androidx.compose.ui.text.font.GenericFontFamily;

public abstract class FontFamilies {
    public static final DefaultFontFamily DEFAULT = new DefaultFontFamily();
    public static final GenericFontFamily SANS_SERIF = new GenericFontFamily("sans-serif", "FontFamily.SansSerif");
}
