/*
 * Reads an object from an input stream and writes one to an output stream; either may throw
 * IOException.
 */
package app.analytics;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Serializer {
    Object read(InputStream input) throws IOException;

    void write(OutputStream outputStream, Object obj) throws IOException;
}
