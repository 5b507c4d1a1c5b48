/*
 * Holds an int frame version that it writes into JSON, plus static helpers that use a ChunkBuffer
 * as a growable byte queue: ensureCapacity makes room at the tail, and drain copies unread bytes
 * out and advances the read position. decodeString and encodeString run bytes through the
 * subclass's inflate or deflate into a fresh buffer, then drain everything produced. Text is
 * converted with TextCodec as UTF-8.
 */
package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

import app.logsync.TextCodec;
import JsonSource.ChunkBuffer;

public abstract class BaseConfig {
    public int frameVersion = 1;

    public BaseConfig() {
    }

    public BaseConfig(int version) {
        this.frameVersion = version;
    }

    // width rounded down to a multiple of 4 when both dimensions are positive, otherwise 0
    public BaseConfig(int width, int height) {
        boolean invalid = width <= 0 || height <= 0;
        // Integer division does the rounding: width 10 gives 8, and width 3 gives 0.
        this.frameVersion = invalid ? 0 : (width / 4) * 4;
    }

    // ensure the buffer has room for 'needed' more bytes; grows when needed
    public static byte[] ensureCapacity(int needed, ChunkBuffer buffer) {
        byte[] data = buffer.data;
        // Growth is checked only against the free tail (data.length minus size). Bytes already
        // read at the front are never reclaimed.
        if (data == null || data.length < buffer.size + needed) {
            if (data == null) {
                // A null array means the buffer is empty or fully drained, so size and position
                // restart at 0 with an 8192-byte array.
                buffer.data = new byte[8192];
                buffer.size = 0;
                buffer.position = 0;
                data = buffer.data;
            } else {
                // The array doubles once and its whole contents are copied, for example 8192 to
                // 16384, while size and position keep their values.
                data = new byte[data.length * 2];
                byte[] old = buffer.data;
                System.arraycopy(old, 0, data, 0, old.length);
                buffer.data = data;
            }
        }
        return data;
    }

    // read up to n bytes from the buffer into target, advancing the read position
    public static void drain(byte[] target, int n, ChunkBuffer buffer) {
        byte[] data = buffer.data;
        if (data != null) {
            int length = buffer.size;
            int position = buffer.position;
            // The copy is capped at the unread bytes, so with size 100, position 40 and n 100,
            // only 60 bytes are copied.
            int toRead = Math.min(length - position, n);
            System.arraycopy(data, position, target, 0, toRead);
            int newPosition = toRead + buffer.position;
            buffer.position = newPosition;
            // Once every written byte has been read, data is dropped, so the next ensureCapacity
            // allocates fresh and resets size and position.
            if (newPosition >= buffer.size) {
                buffer.data = null;
            }
        }
    }

    // serializes this entry into a JSON object
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("fl.frame.version", this.frameVersion);
        return json;
    }

    public abstract void inflate(byte[] bytes, int length, ChunkBuffer buffer);

    public String decodeString(byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            ChunkBuffer buffer = new ChunkBuffer();
            inflate(bytes, bytes.length, buffer);
            // After the full input, inflate is called again with length -1; what that second call
            // produces is up to the subclass.
            inflate(bytes, -1, buffer);
            byte[] result = new byte[buffer.size - buffer.position];
            drain(result, result.length, buffer);
            bytes = result;
        }
        // Null or empty input skips inflation and goes straight to TextCodec.
        return TextCodec.bytesToString(bytes, "UTF-8");
    }

    public abstract void deflate(byte[] bytes, int length, ChunkBuffer buffer);

    public byte[] encodeString(String text) {
        byte[] encoded = TextCodec.stringToBytes(text, "UTF-8");
        if (encoded != null && encoded.length != 0) {
            ChunkBuffer buffer = new ChunkBuffer();
            deflate(encoded, encoded.length, buffer);
            deflate(encoded, -1, buffer);
            // The result is sized to size alone rather than size minus position, because nothing
            // has been drained from this new buffer yet.
            byte[] result = new byte[buffer.size];
            drain(result, result.length, buffer);
            encoded = result;
        }
        return encoded;
    }
}
