/*
 * Supplies an untyped value on demand through its single get method.
 */
package app.verification;

public interface ValueSource {

    Object get();
}
