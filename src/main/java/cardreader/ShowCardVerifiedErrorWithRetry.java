/*
 * A CardReaderSetupBase value with no fields, used through one shared instance. Every instance is
 * equal to every other one, and all share one fixed hash and text form.
 */
package cardreader;

public final class ShowCardVerifiedErrorWithRetry extends CardReaderSetupBase {
    public final static ShowCardVerifiedErrorWithRetry instance = new ShowCardVerifiedErrorWithRetry();

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowCardVerifiedErrorWithRetry;
    }

    @Override
    public final int hashCode() {
        return 1541604784;
    }

    @Override
    public final java.lang.String toString() {
        return "ShowCardVerifiedErrorWithRetry";
    }
}
