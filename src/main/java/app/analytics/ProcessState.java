/*
 * Three process states, each with a fixed integer code: -1, 0 or 1.
 */
package app.analytics;

public enum ProcessState {

    UNKNOWN(-1),
    FOREGROUND(0),
    BACKGROUND(1);

    public final int result;

    private ProcessState(int result) {
        this.result = result;
    }
}
