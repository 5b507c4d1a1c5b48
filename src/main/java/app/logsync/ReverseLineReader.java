/*
 * Reads a BlockFile's lines backward, one block at a time, splitting on any of the source's
 * delimiter byte sequences. The constructor loads one block and appends the bytes left over from
 * the block after it. readLine then scans from the end toward the start and returns the text that
 * follows each delimiter. Bytes with no delimiter before them are kept as pending, and block 1
 * returns them as the file's first line.
 */
package app.logsync;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class ReverseLineReader {

    public final BlockFile source;
    public final long blockNumber;
    public final byte[] buffer;

    public byte[] pending;
    public int position;

    public ReverseLineReader(final BlockFile source, final long blockNumber, final int blockSize,
                             final byte[] pending) throws IOException {
        this.source = source;
        this.blockNumber = blockNumber;
        // Sized for the block plus the carried-over bytes, which sit after the block data.
        buffer = new byte[blockSize + (pending != null ? pending.length : 0)];
        // Blocks are numbered from 1 and laid out in 4096-byte steps in the file
        if (blockNumber > 0) {
            final RandomAccessFile file = source.randomAccessFile;
            file.seek((blockNumber - 1) * 4096);
            if (file.read(buffer, 0, blockSize) != blockSize) {
                throw new IllegalStateException("Count of requested bytes and actually read bytes don't match");
            }
        }
        if (pending != null) {
            System.arraycopy(pending, 0, buffer, blockSize, pending.length);
        }
        // Scanning starts at the last byte and moves toward index 0.
        position = buffer.length - 1;
        // The carried-over bytes are now in the buffer, so the field only ever holds new leftovers
        // from this block.
        this.pending = null;
    }

    public static String readLine(final ReverseLineReader reader) {
        // Block 1 is reached last when reading backward, so it skips the threshold limit and
        // flushes its leftovers.
        final boolean isLastBlock = reader.blockNumber == 1;
        final BlockFile source = reader.source;
        int i = reader.position;
        String result = null;
        while (i > -1) {
            final byte[] buffer = reader.buffer;
            // Except in the first block of the file, the leading bytes are left to the
            // preceding block so that a delimiter is never split between blocks
            if (isLastBlock || i >= source.threshold) {
                final byte[][] allDelimiters = source.delimiters;
                int delimiterLength = 0;
                delimiterCheckLoop:
                for (final byte[] delimiter : allDelimiters) {
                    boolean delimiterMatched = true;
                    for (int j = delimiter.length - 1; j >= 0; --j) {
                        // Lines up the delimiter's last byte with i. For a 2-byte delimiter at
                        // i=10, this compares buffer[9] and buffer[10]. The offset >= 0 check
                        // stops reads before the buffer start.
                        final int offset = i + j - (delimiter.length - 1);
                        delimiterMatched = delimiterMatched && offset >= 0 && buffer[offset] == delimiter[j];
                    }
                    if (delimiterMatched) {
                        delimiterLength = delimiter.length;
                        break delimiterCheckLoop;
                    }
                }
                if (delimiterLength > 0) {
                    final int offset = i + 1;
                    // The line runs from just after the delimiter to position. With position 20
                    // and a delimiter ending at 10, that is bytes 11 to 20, a length of 10. A
                    // delimiter at position itself gives an empty string.
                    final int lineLength = reader.position - offset + 1;
                    if (lineLength < 0) {
                        throw new IllegalStateException("Unexpected negative line length=" + lineLength);
                    }
                    final byte[] lineBuffer = new byte[lineLength];
                    System.arraycopy(buffer, offset, lineBuffer, 0, lineLength);
                    result = new String(lineBuffer, source.charset);
                    // Skips the whole delimiter, so the next call starts on the byte before it.
                    reader.position = i - delimiterLength;
                    break;
                }
                // Only offsets on the source's step stride are tested as delimiter ends.
                i -= source.stepSize;
            } else {
                break;
            }
        }
        // No delimiter left in this block: keep the remaining bytes as pending
        if (result == null && reader.position > -1) {
            final int bufferLength = reader.position + 1;
            if (bufferLength > 0) {
                final byte[] newPending = new byte[bufferLength];
                System.arraycopy(reader.buffer, 0, newPending, 0, bufferLength);
                reader.pending = newPending;
            } else {
                reader.pending = null;
            }
            reader.position = -1;
        }
        // This returns null when no delimiter completed a line in a block other than block 1.
        if (isLastBlock) {
            if (reader.pending != null) {
                result = new String(reader.pending, source.charset);
                reader.pending = null;
            }
        }
        return result;
    }
}
