/*
 * Holds a scoped local built from ComponentFactory.INSTANCE and a default size of 48 by 48.
 */
package app.ui;

import app.codec.ScopedLocal;

import app.compute.ComponentFactory;

import app.sizing.SizeUtils;

public abstract class IconDefaults {
    public static final ScopedLocal LOCAL_SETTING;
    public static final long DEFAULT_SIZE;

    static {
        ComponentFactory factory = ComponentFactory.INSTANCE;
        LOCAL_SETTING = new ScopedLocal(factory);
        // The same 48 is used for both dimensions, packed into one long by packSize.
        float size = (float) 48;
        DEFAULT_SIZE =
                SizeUtils.packSize(size, size);
    }
}
