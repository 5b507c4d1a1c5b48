/*
 * Holds a payload tagged with a random UUID session id, and builds the BlockFile that stores such
 * blocks in the app's files directory.
 */
package app.analytics;

import app.core.AppContextHolder;

import usb.reader2.BlockFile;

import java.io.File;
import java.util.UUID;

public final class SenderBlock
{
    public byte[] payload;
    public String sessionId;

    public SenderBlock() {
        this.sessionId = null;
        this.payload = null;
    }

    public SenderBlock(final byte[] payload) {
        this.sessionId = null;
        this.payload = null;
        this.sessionId = UUID.randomUUID().toString();
        this.payload = payload;
    }

    public static BlockFile blockFile(final String str) {
        // Requires a stored application context, and the file name is the fixed prefix followed by
        // str.
        final File fileStreamPath = AppContextHolder.context.getFileStreamPath(".yflurrydatasenderblock." + String.valueOf(str));
        final SenderBlockOptions options = new SenderBlockOptions(2);
        return new BlockFile(fileStreamPath, ".yflurrydatasenderblock.", 2, options);
    }
}
