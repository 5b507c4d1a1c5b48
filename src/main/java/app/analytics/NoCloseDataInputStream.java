/*
 * Reads typed values from a stream that the caller keeps owning: close does nothing, and capacity
 * is never used.
 */
package app.analytics;

import java.io.DataInputStream;
import java.io.InputStream;

public final class NoCloseDataInputStream extends DataInputStream
{
    public NoCloseDataInputStream(final InputStream stream, final int capacity)
    {
        super(stream);
    }

    // Leaves the wrapped stream open.
    @Override
    public final void close()
    {
    }
}
