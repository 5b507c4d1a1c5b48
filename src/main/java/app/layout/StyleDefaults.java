/*
 * Builds one shared Style at class load from StyleContent.INSTANCE through Tracker.create.
 */
package app.layout;

import app.analytics.Tracker;
import app.style.Style;

public abstract class StyleDefaults {
    public static final Style defaults;

    static {
        defaults = Tracker.create(-1741544742, StyleContent.INSTANCE, false);
    }
}
