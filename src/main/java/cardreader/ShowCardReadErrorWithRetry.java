/*
 * Value holding an int named remaining. Equality and hash compare only that count, and toString
 * prints it.
 */
package cardreader;

public final class ShowCardReadErrorWithRetry extends CardReaderSetupBase {
    public final int remaining;

    /**
     * The int is stored unchecked, so zero or negative values are kept as given.
     */
    public ShowCardReadErrorWithRetry(int i) {
        this.remaining = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowCardReadErrorWithRetry)) {
            return false;
        }
        return this.remaining == ((ShowCardReadErrorWithRetry) obj).remaining;
    }

    public final int hashCode() {
        return Integer.hashCode(this.remaining);
    }

    public final String toString() {
        return "ShowCardReadErrorWithRetry(remaining=" + this.remaining + ')';
    }
}
