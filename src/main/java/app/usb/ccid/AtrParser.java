/*
 * Parses an ISO 7816-3 answer-to-reset byte sequence, all inside the constructor. It checks the TS
 * byte for the bit convention, then walks the groups of interface bytes announced by T0 and by
 * each TD byte. Decoded values go into the public fields and into slotConfig and clockParams,
 * which callers read after construction. Short input, an unknown TS byte or a wrong TCK byte make
 * the constructor throw IllegalArgumentException.
 */
package app.usb.ccid;

import java.util.Locale;

import usb.reader2.HexUtil;

public final class AtrParser {
    public static final int[] FRAME_SIZE_SHIFTS =
            {372, 372, 558, 744, 1116, 1488, 1860, 0, 0, 512, 768, 1024, 1536, 2048, 0, 0};
    public static final int[] DI_CODES = {0, 1, 2, 4, 8, 16, 32, 64, 12, 20, 0, 0, 0, 0, 0, 0};

    public final byte[] atr;
    public int typeIndicator;
    public boolean specificMode = false;
    public int fi = 1;
    public int di = 1;
    public int tbWaiting;
    public int tbHigh;
    public int tcValue;
    public boolean directConvention = true;
    public boolean t1WaitingSet = false;
    public int protocolType = 1;
    public boolean tckPresent = false;

    public final SlotConfig slotConfig = new SlotConfig();
    public final ClockParams clockParams = new ClockParams();

    public AtrParser(byte[] atrRaw) {
        // The clone is taken before the length check, so a null array fails there with
        // NullPointerException instead of the length message.
        atr = atrRaw.clone();
        if (atr.length < 2) throw new IllegalArgumentException("ATR length invalid: " + atr.length);

        // Java bytes are signed, so TS values of 0x80 and above become negative and reach the
        // invalid branch.
        int conv = atr[0];
        if (conv == 0x3B) {
            directConvention = true;
        } else if (conv == 0x3F) {
            directConvention = false;
        } else {
            throw new IllegalArgumentException("Invalid TS byte");
        }

        slotConfig.conventionInverse = !directConvention;
        clockParams.conventionInverse = !directConvention;

        int index = 1;
        // The high nibble of T0 marks which of TA1, TB1, TC1 and TD1 follow: bit 0 is TA, bit 1
        // TB, bit 2 TC, bit 3 TD. For example, T0 = 0x95 gives 9, so TA1 and TD1 are read.
        int encoded = (atr[index] & 0xF0) >> 4;
        index++;

        int iterations = 0;
        // iterations is the zero-based group number, and capping it at the ATR length bounds the
        // loop. index moves forward by one for each byte consumed, in TA, TB, TC, TD order.
        while (encoded != 0x00 && iterations < atr.length) {
            if ((encoded & 0x01) != 0) {
                byte code = atr[index++];
                String.format(Locale.getDefault(), "TA(%d): %02X", iterations + 1, code);
                // Group 0 is TA1 and group 1 is TA2. Every later TA overwrites clockParams.ifsc,
                // so the last one read wins. For example, TA1 = 0x96 gives fi 9 and di 6.
                switch (iterations) {
                    case 0:
                        fi = (code & 0xF0) >> 4;
                        di = code & 0x0F;
                        slotConfig.fiCode = fi;
                        slotConfig.diCode = di;
                        break;
                    case 1:
                        boolean specific = (code & 0x80) == 128;
                        specificMode = specific;
                        // When bit 0x10 of TA2 is set, fi and di go back to 1, discarding any TA1
                        // values.
                        if ((code & 0x10) == 16) {
                            fi = 1;
                            di = 1;
                            slotConfig.fiCode = 1;
                            slotConfig.diCode = 1;
                        }
                        typeIndicator = code & 0x0F;
                        String.format(Locale.getDefault(), "Specific mode=%s, fi=%d, di=%d, type=%d", specific ? "yes" : "no",
                                fi, di, typeIndicator);
                        break;
                    default:
                        clockParams.ifsc = code & 0xFF;
                        String.format(Locale.getDefault(), "IFSC = %d", clockParams.ifsc);
                        break;

                }
            }
            if ((encoded & 0x02) != 0) {
                byte code = atr[index++];
                String.format(Locale.getDefault(), "TB(%d): %02X", iterations + 1, code);
                switch (iterations) {
                    case 0:
                        if (typeIndicator == 1) {
                            clockParams.tbHighNibble = (code & 0xF0) >> 4;
                        }
                        break;
                    case 1:
                        // tbHigh keeps only the top two bits, while tbWaiting keeps the whole
                        // unsigned byte.
                        tbHigh = (code & 0xC0) >> 6;
                        int val = code & 0xFF;
                        if (val == 0) {
                            val = (code & 0x1F) * 10;
                        }
                        tbWaiting = val;
                        break;
                    default:
                        if (typeIndicator == 1 && !t1WaitingSet) {
                            t1WaitingSet = true;
                            clockParams.waitingInteger = code & 0xFF;
                            String.format(Locale.getDefault(), "T1 Waiting Integer = %d", clockParams.waitingInteger);
                        } else {
                            String.format(Locale.getDefault(), "TBI unused = %d", code);
                        }
                        break;
                }
            }
            if ((encoded & 0x04) != 0) {
                byte code = atr[index++];
                String.format(Locale.getDefault(), "TC(%d): %02X", iterations + 1, code);
                switch (iterations) {
                    case 0:
                        tcValue = code & 0xFF;
                        slotConfig.tcValue = tcValue;
                        clockParams.tcValue = tcValue;
                        break;
                    case 1:
                        slotConfig.integer = code & 0xFF;
                        String.format(Locale.getDefault(), "Waiting Integer = %d", slotConfig.integer);
                        break;
                    default:
                        // protocolType here comes from the TD byte of the previous group, so bit 0
                        // turns on crc only after a TD that announced T=1.
                        if (protocolType == 2 && (code & 0x01) == 1) {
                            clockParams.crc = true;
                        }
                        String.format(Locale.getDefault(), "Checksum = %s", clockParams.crc ? "CRC" : "LRC");
                        break;
                }
            }
            if ((encoded & 0x08) != 0 && iterations < atr.length) {
                byte code = atr[index++];
                // The TD high nibble replaces encoded and picks the bytes of the next group; the
                // low nibble names the protocol.
                encoded = (code & 0xF0) >> 4;
                int pos = iterations + 1;
                String.format(Locale.getDefault(), "TD(%d): %02X", pos, code);
                int proto = code & 0x0F;
                // T=0 is kept as protocolType 1, T=1 as protocolType 2
                if (proto == 0 || proto == 1) {
                    protocolType = proto == 0 ? 1 : 2;
                    if (protocolType == 1) {
                        slotConfig.integerSet = true;
                    } else if (protocolType == 2) {
                        clockParams.useCrc = true;
                    }
                }
                // && binds tighter than ||, so this reads (integerSet and proto 15) or proto 1.
                if (slotConfig.integerSet && proto == 15 || proto == 1) {
                    tckPresent = true;
                }
                String.format(Locale.getDefault(), "T = %d", proto);
                String.format(Locale.getDefault(), "TD[%d] Fl = %d, Dl = %d, I = %02X, P = %02X, N(guardTime) = %02X, protocol = %s", pos, fi, di, tbHigh, tbWaiting, tcValue, protocolType == 1 ? "T=0" : "T=1");
            } else {
                // Without a TD byte no further group follows, and zeroing encoded ends the loop.
                encoded = 0;
            }
            iterations++;
        }
        // When no TD announced T=1, protocolType keeps its default of 1.
        if (protocolType == 1) {
            slotConfig.integerSet = true;
        }
        if (tckPresent) {
            // TCK must equal the XOR of every byte from T0 up to the one before it
            byte xor = 0;
            // The XOR starts at index 1, skipping TS, and stops before the last byte, which is
            // taken as TCK. For example, for 3B 80 01 81 the XOR of 80 and 01 is 81, which
            // matches.
            for (int j = 1; j < atr.length - 1; j++) {
                xor ^= atr[j];
            }
            if (atr[atr.length - 1] != xor) {
                throw new IllegalArgumentException(String.format("ATR TCK invalid: %02X - Should be %02X", atr[atr.length - 1], xor));
            }
        }
        String.format(Locale.getDefault(), "Fl = %d, Dl = %d, I = %02X, P = %02X, N(guardTIme) = %02X, protocol = %s", fi, di, tbHigh, tbWaiting, tcValue, protocolType == 1 ? "T=0" : "T=1");
        HexUtil.toHex(atr);
    }
}
