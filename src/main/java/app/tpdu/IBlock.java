/*
 * Information block frame: builds its PCB from the block counter's low bit and the chaining flag,
 * or parses raw bytes and rejects a PCB with the top bit set.
 */
package app.tpdu;

import usb.reader2.CardRemovedException;

public final class IBlock extends TpduFrame {
    public IBlock(int protocolVersion, int blockCounter, boolean chaining, byte[] payload, int offset, int payloadLength) throws CardRemovedException {
        // Counter 3 with chaining gives (1 << 6) | (1 << 5) = 0x60.
        super(protocolVersion, (byte) ((blockCounter & 1) << 6 | (chaining ? 1 : 0) << 5), offset, payloadLength, payload);
    }

    public IBlock(byte[] data, int protocolVersion) {
        super(data, protocolVersion);
        if ((this.pcb & 128) != 0) {
            throw new IllegalArgumentException("Data contained is not an I_block!");
        }
    }
}
