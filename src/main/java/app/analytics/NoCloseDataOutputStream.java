/*
 * Writes typed values to a stream the caller keeps owning; since close no longer flushes, call
 * flush explicitly, and capacity is never used.
 */
package app.analytics;

import java.io.DataOutputStream;
import java.io.OutputStream;

public final class NoCloseDataOutputStream extends DataOutputStream
{
    public NoCloseDataOutputStream(final OutputStream stream, final int capacity)
    {
        super(stream);
    }

    // Leaves the wrapped stream open.
    @Override
    public final void close()
    {
    }
}
