/*
 * Keeps a map from each key to a list of values and flattens it into one immutable key-value pair
 * per stored value.
 */
package app.analytics;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MultiValueMap {
    public final HashMap entries;

    public MultiValueMap() {
        this.entries = new HashMap();
    }

    public final ArrayList toEntryList() {
        final ArrayList result = new ArrayList();
        final Iterator entryIter = this.entries.entrySet().iterator();
        while (entryIter.hasNext()) {
            final Map.Entry entry = (Map.Entry) entryIter.next();
            // Each map value must be a List or this cast throws ClassCastException. A key with an
            // empty list contributes no pairs, and pair order follows HashMap iteration.
            final Iterator valueIter = ((List) entry.getValue()).iterator();
            while (valueIter.hasNext()) {
                result.add(new AbstractMap.SimpleImmutableEntry(entry.getKey(), valueIter.next()));
            }
        }
        return result;
    }
}
