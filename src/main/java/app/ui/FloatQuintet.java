/*
 * Holds five float values set once in the constructor and read through public final fields; it has
 * no behavior of its own.
 */
package app.ui;

public final class FloatQuintet {

    public final float start;

    public final float extra;

    public final float bottom;

    public final float end;

    public final float other;

    public FloatQuintet(float start, float extra, float bottom, float end, float other) {
        this.start = start;
        this.extra = extra;
        this.bottom = bottom;
        this.end = end;
        this.other = other;
    }
}
