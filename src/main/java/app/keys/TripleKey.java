/*
 * Value key combining two data characters and a finder pattern, any of which may be null, with
 * null-safe field-by-field equality.
 */
package app.keys;

import java.util.Objects;

import com.google.zxing.oned.rss.FinderPattern;
import com.google.zxing.oned.rss.DataCharacter;

public final class TripleKey {
    public final DataCharacter first;

    public final DataCharacter second;

    public final FinderPattern third;

    public TripleKey(DataCharacter first, DataCharacter second, FinderPattern third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        if (!(other instanceof TripleKey)) {
            return false;
        } else {
            TripleKey key = (TripleKey) other;
            if (Objects.equals(this.first, key.first) && Objects.equals(this.second, key.second) && Objects.equals(
                    this.third, key.third)) {
                result = true;
            }

            return result;
        }
    }

    @Override
    public final int hashCode() {
        int firstHash = Objects.hashCode(this.first);
        int secondHash = Objects.hashCode(this.second);
        // XOR makes the hash symmetric, so keys with first and second swapped hash alike while
        // still being unequal. Equal fields cancel, giving 0 when first equals second and third is
        // null.
        return firstHash ^ secondHash ^ Objects.hashCode(this.third);
    }

    @Override
    public final String toString() {
        // Only the finder pattern's value is printed, or "null" when it is absent.
        return "[ " + this.first + " , " + this.second + " : "
                + (this.third == null ? "null" : Integer.valueOf(this.third.getValue())) + " ]";
    }
}
