package app.color;

import app.coroutine.FontEntry;
import app.coroutine.ShapeSet;
import app.coroutine.TextSet;

import app.collections.ArrayLists;

import app.fonts.FontFactory;

import th.co.landalio.dipchippoint.R;

public abstract class FontSets {

    /** Font family made of the regular and the bold DB Helvethaica X fonts. */

    public static final TextSet FONT_SETS;

/**
 * Static constructor for initializing [FONT_SETS].
 */
    static {
        // The array holds exactly two entries: the regular face first, then the bold one with
        // FONT_SHAPE.
        FontEntry[] entries = new FontEntry[2];
        entries[0] = FontFactory.create(R.font.db_helvethaica_x, null, 14);
        entries[1] = FontFactory.create(R.font.db_helvethaica_x_bd, ShapeSet.FONT_SHAPE, 12);
        FONT_SETS = new TextSet(ArrayLists.of(entries));
    }
}
