/*
 * Checked exception for a missing card; both constructors set reason to 1 and differ only in
 * message.
 */
package usb.reader2;

public final class CardRemovedException extends Exception {
    public final int reason;

    public CardRemovedException() {
        super("REMOVED_CARD");
        this.reason = 1;
    }

    public CardRemovedException(String msg) {
        super(msg);
        this.reason = 1;
    }
}
