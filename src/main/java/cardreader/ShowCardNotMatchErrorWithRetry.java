/*
 * A CardReaderSetupBase value that carries a remaining count. Two instances are equal exactly when
 * their counts match, and the hash and text form come from that count alone.
 */
package cardreader;

public final class ShowCardNotMatchErrorWithRetry extends CardReaderSetupBase {
    public final int remaining;

    public ShowCardNotMatchErrorWithRetry(int remaining) {
        this.remaining = remaining;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowCardNotMatchErrorWithRetry)) {
            return false;
        }
        return this.remaining == ((ShowCardNotMatchErrorWithRetry) obj).remaining;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so equal counts always hash alike, as equals
        // requires.
        return Integer.hashCode(this.remaining);
    }

    @Override
    public final String toString() {
        return "ShowCardNotMatchErrorWithRetry(remaining=" + this.remaining + ')';
    }
}
