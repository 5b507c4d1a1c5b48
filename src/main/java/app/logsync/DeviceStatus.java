/*
 * Holds a report's delivery state: whether it was sent and acknowledged, and how many attempts
 * were made; EMPTY is false, false and zero.
 */
package app.logsync;

public final class DeviceStatus {
    public static final DeviceStatus EMPTY = new DeviceStatus(false, false, 0);

    public final boolean sent;
    public final boolean acked;
    public final int attempts;

    public DeviceStatus(boolean sent, boolean acked, int attempts) {
        this.sent = sent;
        this.acked = acked;
        this.attempts = attempts;
    }
}
