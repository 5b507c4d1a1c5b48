/*
 * Mutable holder for a single int, set at construction and reassignable afterwards.
 */
package codec;

public final class Code {
    public int value;

    public Code(int value) {
        this.value = value;
    }
}
