/*
 * A CardReaderIntent value with no fields, used through one shared instance. Any two ResetReader
 * objects are equal and share one fixed hash and text form.
 */
package cardreader;

public final class ResetReader extends CardReaderIntent {
    public static final ResetReader instance = new ResetReader();

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ResetReader;
    }

    @Override
    public final int hashCode() {
        return 2129484988;
    }

    @Override
    public final java.lang.String toString() {
        return "ResetReader";
    }
}
