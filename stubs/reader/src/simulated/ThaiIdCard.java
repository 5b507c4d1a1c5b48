// Stand-in for a Thai national ID card (a device) in the simulated USB reader. Its data come from
// the card file that the system property reader.card names; no property means no card inserted.
package simulated;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Properties;

/**
 * The card's Thai-ID applet, answering command APDUs as a T=0 card: SELECT by AID, READ BINARY
 * (80 B0 offset-high offset-low 02 00 length, answered 61 length) and GET RESPONSE (00 C0 00 01
 * length, which this card's ATR 3B 67… calls for).
 *
 * <p>The card file is a UTF-8 properties file:
 * <pre>
 * cid=1234567890123            13 digits
 * title.th=… first.th=… middle.th=… last.th=…   (middle may be empty)
 * title.en=… first.en=… middle.en=… last.en=…
 * birth=25300115  issue=25650301  expiry=25740114   yyyyMMdd, Buddhist era
 * gender=1                     1 male, 2 female
 * address=99/9#หมู่ที่ 1#####ตำบลบางรัก#…   the card's '#'-separated address parts
 * photo=photo.jpg              a JPEG of at most 5100 bytes, relative to the card file
 * </pre>
 * The text is stored in TIS-620 at the card layout's offsets, each field padded with spaces.
 */
public final class ThaiIdCard {
    public static final String PROPERTY = "reader.card";

    private static final byte[] ATR = bytes(0x3B, 0x67, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x90, 0x00);
    private static final byte[] AID = bytes(0xA0, 0x00, 0x00, 0x00, 0x54, 0x48, 0x00, 0x01);
    private static final int PHOTO = 0x017B;
    private static final int PHOTO_SIZE = 20 * 255;
    private static final int ADDRESS = 0x1579;

    /** The applet's data, each field at its offset. */
    private final byte[] memory = new byte[ADDRESS + 100];
    private boolean selected;
    /** Response data waiting for GET RESPONSE. */
    private byte[] pending = new byte[0];

    private ThaiIdCard() {
    }

    public static boolean present() {
        return System.getProperty(PROPERTY) != null;
    }

    /** The card that the property names, read anew from its file; null when there is none. */
    public static ThaiIdCard inserted() throws IOException {
        String path = System.getProperty(PROPERTY);
        return path == null ? null : load(new File(path).toPath());
    }

    static ThaiIdCard load(Path file) throws IOException {
        Properties fields = new Properties();
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            fields.load(reader);
        }
        ThaiIdCard card = new ThaiIdCard();
        byte[] m = card.memory;
        Arrays.fill(m, (byte) ' ');
        put(m, 0x0004, 13, field(fields, "cid"));
        put(m, 0x0011, 100, name(fields, "th"));
        put(m, 0x0075, 100, name(fields, "en"));
        put(m, 0x00D9, 8, field(fields, "birth"));
        put(m, 0x00E1, 1, field(fields, "gender"));
        put(m, 0x0167, 8, field(fields, "issue"));
        put(m, 0x016F, 8, field(fields, "expiry"));
        put(m, ADDRESS, 100, field(fields, "address"));
        byte[] photo = Files.readAllBytes(file.resolveSibling(field(fields, "photo")));
        if (photo.length > PHOTO_SIZE) {
            throw new IOException("The photo has " + photo.length + " bytes; the card holds " + PHOTO_SIZE + ".");
        }
        Arrays.fill(m, PHOTO, PHOTO + PHOTO_SIZE, (byte) 0);
        System.arraycopy(photo, 0, m, PHOTO, photo.length);
        return card;
    }

    public byte[] atr() {
        return ATR.clone();
    }

    /** Answers one command APDU with response data (if any) and a status word. */
    public byte[] transmit(byte[] apdu) {
        if (apdu.length < 5) {
            return status(0x6700);
        }
        int cla = apdu[0] & 0xFF;
        int ins = apdu[1] & 0xFF;
        int p1 = apdu[2] & 0xFF;
        int p2 = apdu[3] & 0xFF;
        if (ins == 0xC0 && cla == 0x00) {
            return getResponse(p1, p2, apdu[4] & 0xFF);
        }
        pending = new byte[0];
        if (ins == 0xA4 && cla == 0x00 && p1 == 0x04) {
            int length = apdu[4] & 0xFF;
            selected = apdu.length >= 5 + length && Arrays.equals(Arrays.copyOfRange(apdu, 5, 5 + length), AID);
            return status(selected ? 0x9000 : 0x6A82);
        }
        if (ins == 0xB0 && cla == 0x80) {
            if (!selected) {
                return status(0x6986);
            }
            if (apdu.length != 7 || (apdu[4] & 0xFF) != 2) {
                return status(0x6700);
            }
            int offset = p1 << 8 | p2;
            int length = apdu[6] & 0xFF;
            if (offset + length > memory.length) {
                return status(0x6B00);
            }
            pending = Arrays.copyOfRange(memory, offset, offset + length);
            return status(0x6100 | length);
        }
        return status(0x6D00);
    }

    private byte[] getResponse(int p1, int p2, int le) {
        if (p1 != 0x00 || p2 != 0x01) {
            return status(0x6B00);
        }
        if (pending.length == 0) {
            return status(0x6985);
        }
        if (le != pending.length) {
            return status(0x6C00 | pending.length);
        }
        byte[] answer = Arrays.copyOf(pending, pending.length + 2);
        answer[pending.length] = (byte) 0x90;
        pending = new byte[0];
        return answer;
    }

    private static String name(Properties fields, String language) throws IOException {
        return field(fields, "title." + language) + "#" + field(fields, "first." + language) + "#"
                + fields.getProperty("middle." + language, "") + "#" + field(fields, "last." + language);
    }

    private static String field(Properties fields, String key) throws IOException {
        String value = fields.getProperty(key);
        if (value == null) {
            throw new IOException("The card file has no " + key + ".");
        }
        return value;
    }

    private static void put(byte[] memory, int offset, int size, String text) throws IOException {
        byte[] encoded = text.getBytes(Charset.forName("TIS-620"));
        if (encoded.length > size) {
            throw new IOException("'" + text + "' does not fit in " + size + " bytes.");
        }
        System.arraycopy(encoded, 0, memory, offset, encoded.length);
    }

    private static byte[] status(int word) {
        return bytes(word >> 8, word & 0xFF);
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }
}
