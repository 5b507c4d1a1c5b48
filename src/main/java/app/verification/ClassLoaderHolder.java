/*
 * Touches its own class loader once, during static initialization, and discards the result.
 */
package app.verification;

public abstract class ClassLoaderHolder {
    public static final int FLAG = 0;

    static {
        ClassLoaderHolder.class.getClassLoader();
    }
}
