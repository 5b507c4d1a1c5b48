/*
 * A CardReaderSetupBase value that wraps one CardReaderError. Equality and hashing depend only on
 * that error.
 */
package cardreader;

public final class ShowCommonErrorDialog extends CardReaderSetupBase {
    public final CardReaderError error;

    public ShowCommonErrorDialog(CardReaderError cardReaderError) {
        this.error = cardReaderError;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowCommonErrorDialog)) {
            return false;
        }
        // The errors are compared by identity rather than with equals.
        return this.error == ((ShowCommonErrorDialog) obj).error;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null error, which the constructor does not check.
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowCommonErrorDialog(error=" + this.error + ")";
    }
}
