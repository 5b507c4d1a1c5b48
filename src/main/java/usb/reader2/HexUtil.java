/*
 * Converts a byte array to uppercase hexadecimal text, two characters per byte with the high
 * nibble first; an empty array gives an empty string.
 */
package usb.reader2;

public abstract class HexUtil {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] b) {
        char[] hexChars = new char[b.length * 2];
        for (int j = 0; j < b.length; j++) {
            // Masking with 255 turns a negative byte such as -1 into 255, so the shift yields
            // index 15 ("FF") instead of an out-of-range index.
            int bb = b[j] & 255;
            hexChars[j * 2] = HEX_DIGITS[bb >>> 4];
            hexChars[(j * 2) + 1] = HEX_DIGITS[bb & 15];
        }
        return new String(hexChars);
    }
}
