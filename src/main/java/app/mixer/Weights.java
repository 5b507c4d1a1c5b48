/*
 * Comparable wrapper around a FunctionBase key that orders by the key's index and prints the key's
 * first nine values.
 */
package app.mixer;

import app.text.Format;

public final class Weights implements Comparable {

    public final Order order;
    public FunctionBase key;

    public Weights(Order order) {
        this.order = order;
    }

    @Override
    public final int compareTo(Object o) {
        FunctionBase other = (FunctionBase) o;

        int a = key.index;
        int b = other.index;

        // The difference of the two indices sets the sign, so indices 2 and 5 give -3.
        return a - b;
    }

    @Override
    public final String toString() {
        String s = "[ ";

        if (key != null) {
            // The loop reads exactly nine entries of key.values, so that array needs at least nine
            // elements; a null key leaves the brackets empty.
            for (int i = 0; i < 9; i++) {
                s = Format.builder(s).append(key.values[i]).append(" ").toString();
            }
        }

        return s + "] " + key;
    }
}
