/*
 * Holds one float value with a flag marking whether it is currently valid.
 */
package app.ui.scene;

public final class FloatCache {
    public boolean valid = false;
    public float value = Float.NaN;
}
