/*
 * Supervisory frame whose PCB has both top bits set, either built as the type value OR 0xC0 or
 * parsed from bytes and checked for that prefix.
 */
package app.tpdu;

import usb.reader2.CardRemovedException;

public final class SBlock extends TpduFrame {
    public SBlock(int protocolVersion, byte sBlockType, byte[] payload, int payloadLength) throws CardRemovedException {
        super(protocolVersion, sBlockType | -64, 0, payloadLength, payload);
    }

    public SBlock(byte[] data, int protocolVersion) {
        super(data, protocolVersion);
        if ((this.pcb & -64) != -64) {
            throw new IllegalArgumentException("Data contained is not a S_block");
        }
    }
}
