/*
 * Writes a list as an int count followed by each element, written by the element serializer onto
 * the same stream. read reverses this using the same layout.
 */
package app.analytics;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class ListSerializer
        implements Serializer {
    public final Serializer elementSerializer;

    public ListSerializer(Serializer serializer) {
        this.elementSerializer = serializer;
    }

    @Override
    public final Object read(InputStream inputStream)
            throws IOException {
        NoCloseDataInputStream dataInput = new NoCloseDataInputStream(inputStream, 3);
        int count = dataInput.readInt();
        // A negative count read from the stream makes the ArrayList constructor throw
        // IllegalArgumentException.
        ArrayList list = new ArrayList(count);
        for (int i = 0; i < count; ++i) {
            Object obj;
            Object element = obj = this.elementSerializer.read(inputStream);
            // A null element ends the read with an IOException, so a list never holds null
            // entries.
            if (obj != null) {
                list.add(element);
                continue;
            }
            throw new IOException("Missing record.");
        }
        return list;
    }

    @Override
    public final void write(OutputStream outputStream, Object obj)
            throws IOException {
        List list = (List) obj;
        DataOutputStream dataOutput = new NoCloseDataOutputStream(outputStream, 3);
        // A null list is written as count 0, so it reads back as an empty list.
        int count = list != null ? list.size() : 0;
        dataOutput.writeInt(count);

        for (int i = 0; i < count; ++i) {
            // Elements go to the raw stream after the count, so their bytes follow the four count
            // bytes.
            this.elementSerializer.write(outputStream, list.get(i));
        }

        dataOutput.flush();
    }
}
