/*
 * Wraps one slot of a USB card reader host as a terminal that powers the card and exchanges
 * commands with it. The constructor looks up the reader's entry in UsbReaderManager.readers to
 * pick the slot configuration and display label. powerOn and transceive lock the terminal and then
 * the shared reader host, so calls from terminals on the same reader take turns. Card presence is
 * read from the reader's per-slot state array.
 */
package usb.reader2;

import app.usb.ccid.ReaderEntry;
import app.usb.ccid.SlotConfig;
import app.usb.ccid.TerminalSettings;
import app.usb.ccid.UsbReaderHost;

import card.CardProtocol;

import android.hardware.usb.UsbDevice;

import util.UsbHostUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public final class UsbTerminal {
    public final SlotConfig slot;
    public final UsbDevice device;
    public TerminalSettings settings;
    public final UsbReaderHost reader;
    public final int slotIndex;
    public final int readerIndex;
    public final String name;
    public UsbHostUtil hostUtil;

    public UsbTerminal(UsbReaderHost reader, SlotConfig slot, int slotIndex, int readerIndex) {
        this.reader = reader;
        SlotConfig slot2 = null;
        Iterator<ReaderEntry> it = UsbReaderManager.readers.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ReaderEntry entry = it.next();
            // Entries are matched by comparing readerId with the id derived from the host's
            // device.
            if (entry.readerId != UsbReaderManager.getReaderId(reader.device)) {
                continue;
            }
            // Only the first entry of this reader is consulted for a slot override
            HashMap<Integer, SlotConfig> slots = entry.slotsById;
            if (slots.containsKey(slotIndex)) {
                slot2 = slots.get(slotIndex);
            }
            break;
        }
        // The passed slot is used when no entry matches or the matching entry has no override for
        // this index.
        this.slot = slot2 != null ? slot2 : slot;
        UsbDevice dev = reader.device;
        this.device = dev;
        this.slotIndex = slotIndex;
        this.readerIndex = readerIndex;
        String readerLabel = "";
        Iterator<ReaderEntry> it2 = UsbReaderManager.readers.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            ReaderEntry entry2 = it2.next();
            if (entry2.readerId == UsbReaderManager.getReaderId(dev)) {
                readerLabel = entry2.label;
                break;
            }
        }
        // With no matching entry the label stays empty rather than null, so reader.getName() is
        // used only when a matching entry has a null label.
        if (readerLabel == null) {
            readerLabel = reader.getName();
        }
        // The reader index follows the slot label with no space, so readerIndex 0 puts "0" right
        // after the slot label.
        this.name = String.format(Locale.getDefault(), "%s %s %s%d", reader.getVendor(), readerLabel, UsbReaderManager.getSlotLabel(dev, slotIndex), Integer.valueOf(readerIndex));
    }

    // mode 0 powers the slot off, 1 powers it off and reads the ATR again, 2 only reads the ATR
    public synchronized byte[] powerOn(int mode) throws CardRemovedException {
        try {
            // Presence is checked before the reader lock is taken; a state above 1 throws
            // CardRemovedException.
            if (!isPresent()) {
                throw new CardRemovedException();
            }
            synchronized (this.reader) {
                if (mode != 0) {
                    if (mode != 1) {
                        if (mode != 2) {
                            throw new CardProtocol("Unknown power state");
                        }
                    } else {
                        this.reader.powerOff(this.slotIndex);
                        try {
                            // Mode 1 waits 100 ms between powering off and reading the ATR; an
                            // interrupt only ends the wait early and the ATR is still read.
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                        }
                    }
                    byte[] bArr = this.reader.getAtr(this.slotIndex);
                    return bArr;
                } else {
                    this.reader.powerOff(this.slotIndex);
                    // Mode 0 returns an empty array instead of an ATR.
                    return new byte[0];
                }
            }
        } catch (Throwable thrown) {
            // Every throwable is rethrown unchanged, including the CardProtocol from an unknown
            // mode and failures from the reader.
            throw sneakyThrow(thrown);
        }
    }

    public synchronized byte[] transceive(byte[] command, int txLen) {
        synchronized (this.reader) {
            // Only the first txLen bytes are sent: a txLen beyond the array pads with zeros and a
            // negative one throws. settings is not set by the constructor and must be assigned
            // before this is called.
            return this.reader.transceive(this.slotIndex, Arrays.copyOfRange(command, 0, txLen), this.settings.timeout, this.slot, this.hostUtil);
        }
    }

    public boolean isPresent() {
        // States 0 and 1 count as present; any higher value counts as removed.
        return this.reader.states[this.slotIndex] <= 1;
    }

    @Override
    public String toString() {
        return "Usb terminal " + this.name;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because of erasure, so the original throwable propagates. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
