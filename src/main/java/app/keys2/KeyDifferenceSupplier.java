/*
 * Supplies a key set computed from a holder's maps and an item source; the constructor's mode
 * picks which map and which collection feed EventLogger.minus, and invoke returns that result.
 */
package app.keys2;

import d2.EventLogger;
import app.invoke.Nullary;
import p2.FunctionBase;

import java.util.Set;

public final class KeyDifferenceSupplier extends FunctionBase implements Nullary {
    public final int mode;
    public final MapHolder holder;
    public final ItemSource source;

    // Mode 0 uses the primary map and items; any other mode uses the alternate map and extras.
    public final Set keyDifference() {
        int mode = this.mode;
        ItemSource itemSource = this.source;
        MapHolder mapHolder = this.holder;
        switch (mode) {
            case 0: {
                return EventLogger.minus(mapHolder.map.keySet(), (Iterable)itemSource.items());
            }
            default: {
                return EventLogger.minus(mapHolder.altMap.keySet(), (Iterable)itemSource.extras());
            }
        }
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // The switch has only a default branch, so every mode, 0 included, returns
            // keyDifference and the mode choice happens there.
            default: return this.keyDifference();
        }
    }

    /**
     * No range check on n, so any value other than 0, such as 1 or -5, selects the alternate map
     * and extras.
     */
    public KeyDifferenceSupplier(MapHolder mapHolder, ItemSource itemSource, int n) {
        super(0);
        this.mode = n;
        this.holder = mapHolder;
        this.source = itemSource;
    }
}
