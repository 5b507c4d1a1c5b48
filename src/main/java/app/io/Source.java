/*
 * Contract for a closeable byte source that reads into an okio Buffer and exposes the Timeout
 * governing its reads.
 */
package app.io;

import java.io.Closeable;

import okio.Buffer;
import okio.Timeout;

public interface Source extends Closeable {
   long read(Buffer sink, long byteCount);

   Timeout timeout();
}
