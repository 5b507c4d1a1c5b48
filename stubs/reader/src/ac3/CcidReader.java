// Stand-in for the USB smart-card reader library's Reader (ac3.CcidReader; library not served):
// the members the app calls. It opens the reader's USB connection through the host's UsbManager
// and passes each command APDU to the card in the simulated reader (simulated.ThaiIdCard).
package ac3;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.util.Arrays;

import simulated.ThaiIdCard;

/** One CCID reader with one slot (slot 0). Every call is serialised on the reader. */
public class CcidReader {
    public static final int CARD_POWER_DOWN = 0;
    public static final int CARD_WARM_RESET = 2;
    public static final int PROTOCOL_T0 = 1;
    public static final int PROTOCOL_T1 = 2;
    private static final int STATE_ABSENT = 1;
    public static final int STATE_PRESENT = 2;

    /** The vendor of every reader in the tree's device table. */
    private static final int VENDOR_ID = 0x072F;

    private final UsbManager usbManager;
    private UsbDevice device;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    /** The card powered in slot 0, or null while it is not powered. */
    private ThaiIdCard card;

    public CcidReader(UsbManager usbManager) {
        this.usbManager = usbManager;
    }

    private static boolean isSupported(UsbDevice device) {
        return device.getVendorId() == VENDOR_ID;
    }

    /** Opens the device's USB connection and claims its smart-card interface; an open reader is closed first. */
    public synchronized void open(UsbDevice device) {
        if (!isSupported(device)) {
            throw new IllegalArgumentException("The device is not supported.");
        }
        close();
        UsbDeviceConnection opened = usbManager.openDevice(device);
        if (opened == null) {
            throw new IllegalArgumentException("Cannot open device.");
        }
        UsbInterface ccid = device.getInterface(0);
        if (!opened.claimInterface(ccid, true)) {
            opened.close();
            throw new IllegalArgumentException("Cannot claim interface.");
        }
        this.device = device;
        this.connection = opened;
        this.usbInterface = ccid;
    }

    public synchronized void close() {
        if (connection != null) {
            connection.releaseInterface(usbInterface);
            connection.close();
        }
        connection = null;
        usbInterface = null;
        device = null;
        card = null;
    }

    /** The open device, or null. */
    public synchronized UsbDevice getDevice() {
        return device;
    }

    public synchronized int getState(int slot) {
        checkSlot(slot);
        return ThaiIdCard.present() ? STATE_PRESENT : STATE_ABSENT;
    }

    /** Powers the card down, or resets it and returns its answer to reset (ATR). */
    public synchronized byte[] power(int slot, int action) throws ReaderException {
        checkSlot(slot);
        if (device == null) {
            throw new ReaderException("The reader is not open.");
        }
        card = null;
        if (action == CARD_POWER_DOWN) {
            return new byte[0];
        }
        if (action != CARD_WARM_RESET) {
            throw new IllegalArgumentException("Unknown power action " + action + ".");
        }
        ThaiIdCard inserted;
        try {
            inserted = ThaiIdCard.inserted();
        } catch (IOException e) {
            throw new ReaderException("The card does not answer: " + e.getMessage());
        }
        if (inserted == null) {
            throw new ReaderException("No card in the slot.");
        }
        card = inserted;
        return card.atr();
    }

    /** Chooses T=0 or T=1 among the preferred protocols that the card's ATR offers; returns it. */
    public synchronized int setProtocol(int slot, int preferred) throws ReaderException {
        ThaiIdCard powered = powered(slot);
        int common = offeredProtocols(powered.atr()) & preferred;
        if (common == 0) {
            throw new ReaderException("The card offers none of the preferred protocols.");
        }
        return (common & PROTOCOL_T0) != 0 ? PROTOCOL_T0 : PROTOCOL_T1;
    }

    /** Sends the first length bytes of command to the card; the response APDU goes to response. */
    public synchronized int transmit(int slot, byte[] command, int length, byte[] response, int responseLength)
            throws ReaderException {
        byte[] answer = powered(slot).transmit(Arrays.copyOf(command, length));
        if (answer.length > responseLength) {
            throw new ReaderException("The response buffer is too small.");
        }
        System.arraycopy(answer, 0, response, 0, answer.length);
        return answer.length;
    }

    private ThaiIdCard powered(int slot) throws ReaderException {
        checkSlot(slot);
        if (card == null) {
            throw new ReaderException("The card is not powered.");
        }
        return card;
    }

    private static void checkSlot(int slot) {
        if (slot != 0) {
            throw new IllegalArgumentException("No slot " + slot + ".");
        }
    }

    /**
     * The protocols (PROTOCOL_T0/T1 bits) that the interface bytes of an ATR announce: each TDi
     * byte names one in its low nibble and, in its high nibble, which of TA/TB/TC/TD follow. An
     * ATR without TD1 offers T=0 only.
     */
    private static int offeredProtocols(byte[] atr) {
        int protocols = 0;
        int presence = (atr[1] & 0xFF) >> 4;
        int index = 2;
        while (true) {
            index += Integer.bitCount(presence & 0x7);
            if ((presence & 0x8) == 0 || index >= atr.length) {
                break;
            }
            int td = atr[index++] & 0xFF;
            protocols |= (td & 0x0F) == 0 ? PROTOCOL_T0 : (td & 0x0F) == 1 ? PROTOCOL_T1 : 0;
            presence = td >> 4;
        }
        return protocols == 0 ? PROTOCOL_T0 : protocols;
    }
}
