/*
 * Pairs a log file spec with a count and carries them as a Marker.
 */
package app.logsync;

public final class SourceBlock implements Marker {

    public final int count;
    public final LogFileSpec spec;

    public SourceBlock(final LogFileSpec spec, final int count) {
        this.count = count;
        this.spec = spec;
    }
}
