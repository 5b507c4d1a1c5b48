package app.ui;

import app.binding.RangeHolder;

public abstract class Defaults {
    public static final RangeHolder DEFAULT_RANGE;
    public static final float BAR_HEIGHT = 56;
    public static final float MAX_HEIGHT = 400;

    static {
        // Built once at class initialisation and shared by every reader.
        DEFAULT_RANGE = new RangeHolder(256, null, 6);
    }
}
