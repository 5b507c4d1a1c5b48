/*
 * Encodes bytes in base 58 by repeated long division of the big-endian number, writing digits from
 * the right; each leading zero byte becomes one leading '1'.
 */
package app.logsync;

import java.util.Arrays;

// Base58 encoder
public abstract class HexEncoder {
    public static final char[] ALPHABET;
    public static final char ZERO;

    static {
        ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toCharArray();
        ZERO = ALPHABET[0];
    }

    public static String encode(byte[] input) {
        if (input.length == 0) {
            return "";
        }
        int i = 0;
        while (i < input.length && input[i] == 0) {
            i++;
        }
        byte[] temp = Arrays.copyOf(input, input.length);
        // Twice the input length is enough, since each byte needs about 1.37 base-58 digits.
        char[] encoded = new char[temp.length * 2];
        int j = i;
        int outputStart = encoded.length;
        // Each pass divides temp by 58 in place and emits the remainder; e.g. {0, 58}: pass one
        // leaves 1 and emits '1', pass two emits '2', giving "21", then the one zero byte prepends
        // '1' for "121".
        while (j < temp.length) {
            outputStart--;
            int remainder = 0;
            for (int k = j; k < temp.length; k++) {
                int value = (remainder * 256) + (temp[k] & 255);
                temp[k] = (byte) (value / 58);
                remainder = value % 58;
            }
            encoded[outputStart] = ALPHABET[(byte) remainder];
            if (temp[j] == 0) {
                j++;
            }
        }
        while (outputStart < encoded.length && encoded[outputStart] == ZERO) {
            outputStart++;
        }
        while (true) {
            i--;
            if (i < 0) {
                return new String(encoded, outputStart, encoded.length - outputStart);
            }
            outputStart--;
            encoded[outputStart] = ZERO;
        }
    }
}
