/*
 * Bundles a Sender and an InputCommandGroup with a CodecBuffer created with argument 0 at
 * construction, so each request owns its own buffer.
 */
package ui.text.input;

import app.codec.CodecBuffer;

public final class TextInputRequest {
    public final Sender sender;
    public final InputCommandGroup commandGroup;
    public final CodecBuffer buffer;

    public TextInputRequest(Sender sender, InputCommandGroup commandGroup) {
        this.sender = sender;
        this.commandGroup = commandGroup;
        this.buffer = new CodecBuffer(0);
    }
}
