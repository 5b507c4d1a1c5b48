/*
 * Leaves the timestamp of a Timestamped value for subclasses to supply.
 */
package app.ui2;

import layout.Timestamped;

public abstract class AbstractTimestamped implements Timestamped {
    public abstract long getTimestamp();
}
