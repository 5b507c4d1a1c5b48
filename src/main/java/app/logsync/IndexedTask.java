/*
 * Callable that flushes one side of a ContextSource and returns the Boolean from flushPending.
 */
package app.logsync;

import java.util.concurrent.Callable;

// Runs flushPending() on the primary (type 0) or the secondary source
public final class IndexedTask implements Callable {
    public final int type;
    public final LogFileSpec item;

    /**
     * The item must be a ContextSource when call runs, or the cast fails with ClassCastException.
     */
    public IndexedTask(LogFileSpec entry, int index) {
        this.item = entry;
        this.type = index;
    }

    public final Boolean resolveValue() {
        switch (this.type) {
            case 0:
                return ((ContextSource) this.item).primary.flushPending();
            // Any index other than 0, including negative ones, picks secondary.
            default:
                return ((ContextSource) this.item).secondary.flushPending();
        }
    }

    @Override
    public Object call() {
        switch (this.type) {
            case 0:
                return resolveValue();
            default:
                return resolveValue();
        }
    }
}
