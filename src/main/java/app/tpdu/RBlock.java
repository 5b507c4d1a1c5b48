/*
 * Receive-ready frame with no payload, whose PCB has the top bits 10, the counter's low bit at bit
 * 4, and an error code that getErrorCode reads from the low two bits.
 */
package app.tpdu;

import usb.reader2.CardRemovedException;

public final class RBlock extends TpduFrame {
    public RBlock(int protocolVersion, byte blockCounter, byte errorCode) throws CardRemovedException {
        super(protocolVersion, (blockCounter & 1) << 4 | 128 | (errorCode & 0x3f), 0, 0, new byte[0]);
    }

    public RBlock(byte[] data, int protocolVersion) throws CardRemovedException {
        super(data, protocolVersion);
        // -64 is 0xC0 and -128 is 0x80 as signed bytes, so the two top bits must read 10.
        if ((this.pcb & -64) != -128) {
            throw new IllegalArgumentException("Data contained is not a R_block");
        }
        if (this.payload.length != 0) {
            throw new CardRemovedException("Data in R-block");
        }
    }

    public final ErrorCode getErrorCode() throws CardRemovedException {
        for (ErrorCode ec : ErrorCode.values()) {
            // Low bits of 3 match no ErrorCode and fall through to the exception.
            if (ec.code == (this.pcb & 3)) {
                return ec;
            }
        }
        throw new CardRemovedException("Invalid R block error bits");
    }
}
