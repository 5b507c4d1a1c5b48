/*
 * Pairs a reader's device id, which CcidDriver matches against USB devices, with a label and two
 * maps that start empty.
 */
package app.usb.ccid;

import java.util.HashMap;

public final class ReaderEntry {
    public final String label;
    public final int deviceId;
    public final HashMap slotsByName = new HashMap();
    public final HashMap slotsById = new HashMap();

    public ReaderEntry(int deviceId, String label) {
        this.deviceId = deviceId;
        this.label = label;
    }
}
