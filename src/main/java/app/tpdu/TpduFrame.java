/*
 * Base frame layout shared by I-, R- and S-blocks: a NAD byte, a PCB byte, a length byte, the
 * payload, then one check byte for protocol version 1 or two for version 2. One constructor builds
 * an outgoing frame from fields, and the other parses and verifies received bytes. toBytes writes
 * the layout back out with a check value freshly computed by ApiAvailabilityHelper.computeFcs.
 */
package app.tpdu;

import java.util.Arrays;

import usb.reader2.CardRemovedException;

import app.liveness2.ApiAvailabilityHelper;

public abstract class TpduFrame {
    public final int protocolVersion;
    public final byte nad;
    public final byte pcb;
    public final int payloadLength;
    public final byte[] payload;

    public TpduFrame(int protocolVersion, int pcb, int offset, int payloadLength, byte[] buffer) throws CardRemovedException {
        this.protocolVersion = protocolVersion;
        // Payloads above 254 bytes are refused, since the length has to fit the single length
        // byte.
        if (payloadLength > 254) {
            throw new CardRemovedException(String.format("Block Payload %d > %d", payloadLength, 254));
        }
        this.nad = (byte) 0;
        this.pcb = (byte) pcb;
        this.payloadLength = payloadLength & 255;
        // Copies payloadLength bytes starting at offset, so later changes to the caller's array do
        // not affect the frame.
        this.payload = Arrays.copyOfRange(buffer, offset, offset + payloadLength);
    }

    public TpduFrame(byte[] buffer, int protocolVersion) {
        try {
            int fieldSize;
            this.protocolVersion = protocolVersion;
            // At least the three header bytes plus the check bytes are required, e.g. 5 bytes for
            // version 2 with an empty payload.
            if (buffer.length < (checksumLength(protocolVersion) + 2) + 1) {
                throw new CardRemovedException("Frame too short");
            }
            this.nad = buffer[0];
            this.pcb = buffer[1];
            this.payloadLength = buffer[2] & 255;
            if (buffer.length < 3 + this.payloadLength + checksumLength(protocolVersion)) {
                throw new CardRemovedException("Not a full frame");
            }
            // Everything between the header and the trailing check bytes becomes the payload; for
            // version 2 and a 9-byte buffer, that is bytes 3 to 6.
            this.payload = Arrays.copyOfRange(buffer, 3, buffer.length - checksumLength(protocolVersion));
            int totalFieldSize = checksumLength(protocolVersion);
            if (totalFieldSize == 1) {
                fieldSize = buffer[buffer.length - totalFieldSize] & 255;
            } else {
                // Two check bytes are read big-endian, high byte first.
                fieldSize = ((buffer[buffer.length - totalFieldSize] & 255) << 8) | (buffer[(buffer.length - totalFieldSize) + 1] & 255);
            }
            // The check value is computed over every byte before the check field and must match
            // the received one.
            if (fieldSize != ApiAvailabilityHelper.computeFcs(buffer, protocolVersion, buffer.length - checksumLength(protocolVersion))) {
                throw new CardRemovedException("TPDU FCS does not match");
            }
        } catch (Throwable throwable) {
            // Rethrows the original exception unchanged, so CardRemovedException escapes this
            // constructor without being declared.
            throw sneakyThrow(throwable);
        }
    }

    public final byte[] toBytes() {
        byte[] result = new byte[(checksumLength(this.protocolVersion) + this.payload.length + 2 + 1)];
        result[0] = this.nad;
        result[1] = this.pcb;
        result[2] = (byte) this.payloadLength;
        if (this.payloadLength != 0) {
            System.arraycopy(this.payload, 0, result, 3, this.payloadLength);
        }
        // The check value covers the header and payload, e.g. 7 bytes for a 4-byte payload, and is
        // written big-endian when it is two bytes long.
        int frameFcs = ApiAvailabilityHelper.computeFcs(result, this.protocolVersion, this.payload.length + 3);
        if (checksumLength(this.protocolVersion) == 1) {
            result[this.payload.length + 3] = (byte) (frameFcs & 255);
        } else {
            result[this.payload.length + 3] = (byte) ((frameFcs >> 8) & 255);
            result[this.payload.length + 4] = (byte) (frameFcs & 255);
        }
        return result;
    }

    // Number of check bytes at the end of a frame for the given protocol version.
    private static int checksumLength(int protocolVersion) {
        if (protocolVersion == 1) {
            return 1;
        }
        if (protocolVersion == 2) {
            return 2;
        }
        throw new NullPointerException();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
