/*
 * Adapts java.util.zip.CRC32 to the MessageDigest interface, so a CRC checksum can be computed
 * wherever a digest is expected. Updates feed the CRC, and both digest and reset restart it.
 */
package app.analytics;

import java.security.MessageDigest;
import java.util.zip.CRC32;

public final class CrcDigest extends MessageDigest
{
    public final CRC32 crc = new CRC32();

    public CrcDigest() {
        super("CRC");
    }

    // CRC32 value as four big-endian bytes
    @Override
    public final byte[] engineDigest() {
        final long getValue = this.crc.getValue();
        this.crc.reset();
        // For example, a CRC of 0x1234ABCD yields the bytes 0x12, 0x34, 0xAB, 0xCD.
        return new byte[] { (byte)((getValue & 0xFF000000L) >> 24), (byte)((getValue & 0xFF0000L) >> 16), (byte)((getValue & 0xFF00L) >> 8), (byte)((getValue & 0xFFL) >> 0) };
    }

    @Override
    public final void engineReset() {
        this.crc.reset();
    }

    @Override
    public final void engineUpdate(final byte b) {
        this.crc.update(b);
    }

    @Override
    public final void engineUpdate(final byte[] array, final int n, final int n2) {
        this.crc.update(array, n, n2);
    }
}
