package app.color;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;

import java.util.Arrays;

import th.co.landalio.dipchippoint.R;

public abstract class FontSets {

    /** Font family made of the regular and the bold DB Helvethaica X fonts. */

    public static final FontFamily FONT_SETS;

/**
 * Static constructor for initializing [FONT_SETS].
 */
    static {
        // The array holds exactly two entries: the regular face first, then the bold one.
        Font[] entries = new Font[2];
        entries[0] = ThemeValues.font(R.font.db_helvethaica_x, FontWeight.Companion.getNormal());
        entries[1] = ThemeValues.font(R.font.db_helvethaica_x_bd, FontWeight.Companion.getBold());
        FONT_SETS = FontFamilyKt.FontFamily(Arrays.asList(entries));
    }
}
