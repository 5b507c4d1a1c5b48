/*
 * Supplies one shared InputToken value through INSTANCE; the class holds no state.
 */
package ui.text.input;

public final class DefaultInstance implements InputToken {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
