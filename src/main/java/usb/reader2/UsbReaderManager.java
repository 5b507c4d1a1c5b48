/*
 * Tracks supported USB readers attached to an Android device. A static table of reader entries,
 * keyed by combined vendor and product id, decides which attached devices matter, and labelFor
 * reads slot labels from the same table. Construction registers a broadcast receiver for
 * permission, attach and detach events and then scans once. A scan starts a DeviceProbe thread for
 * each permitted, not yet known device, or asks for permission through the shared PendingIntent.
 * Open slots live in readers and their devices in knownDevices, and both forced scans and
 * unregisterReceiver remove them from both lists together.
 */
package usb.reader2;

import probe.DeviceProbe;

import compat.ReceiverRegistrar;

import usb.reader2.ByteSlice;
import app.usb.ccid.ReaderEntry;
import usb.reader2.ReaderSlot;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;

import app.usb.UsbReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class UsbReaderManager {

    // Constants and fields
    public static final List KNOWN_READERS;
    public final Context context;
    public final UsbManager usbManager;
    public boolean registered;
    /**
     * Devices already handled: a scan does nothing for any device found here, and closing a slot
     * removes every entry equal to that slot's device.
     */
    public final ArrayList knownDevices = new ArrayList();
    /**
     * Open ReaderSlot objects, each holding a connection, its device and the device list that
     * getAllReaderDevices flattens.
     */
    public final ArrayList readers = new ArrayList();
    /**
     * Set by registerUsbReceiver and passed to requestPermission, so it stays null until that
     * method has run.
     */
    public PendingIntent permissionIntent;
    public final UsbReceiver deviceEventReceiver = new UsbReceiver(this, 1);

    public UsbReaderManager(Context context) {
        registered = false;

        // A null context fails fast, before context or usbManager is assigned.
        if (context == null)
            throw new IllegalArgumentException("Context must not be null");

        this.context = context;

        char[] hexChars = HexUtil.HEX_DIGITS;

        UsbManager um = (UsbManager) context.getSystemService("usb");
        if (um == null)
            throw new NullPointerException("UsbManager not available");

        usbManager = um;

        // The receiver must be registered before the scan, because the scan may call
        // requestPermission with permissionIntent, which registerUsbReceiver creates.
        registerUsbReceiver();
        scanDevices(false);
    }

    // Vendor id in the high 16 bits, product id in the low 16 bits
    public static int deviceKey(UsbDevice device) {
        // Vendor 0x1234 and product 0x5678 give 0x12345678. A null device gives 0, which matches
        // no entry in KNOWN_READERS.
        return device == null ? 0 : (device.getVendorId() << 16) | device.getProductId();
    }

    public static String labelFor(UsbDevice device, int slot) {
        // Linear search for the first entry whose key equals deviceKey(device). Running past the
        // end returns an empty label, which is also the result for a null device.
        Iterator it = KNOWN_READERS.iterator();

        ReaderEntry entry;
        do {
            if (!it.hasNext())
                return "";

            entry = (ReaderEntry) it.next();
        } while (entry.key != deviceKey(device));

        HashMap slots = entry.slotsById;

        // The int slot is autoboxed to Integer to match the map keys, and a slot number the entry
        // does not list yields an empty string.
        return slots.containsKey(slot) ? (String) slots.get(slot) : "";
    }

    public final synchronized void registerUsbReceiver() {
        char[] hexChars = HexUtil.HEX_DIGITS;

        Intent intent = new Intent("com.android.example.USB_PERMISSION");
        // Pinning the intent to this app's package means the permission broadcast is delivered
        // only to components of this app.
        intent.setPackage(context.getPackageName());

        PendingIntent pi;
        // Below API 31 no flags are passed; from API 31 on, the broadcast is created with the
        // fixed non-zero flag value instead.
        if (Build.VERSION.SDK_INT < 31)
            pi = PendingIntent.getBroadcast(context, 0, intent, 0);
        else
            pi = PendingIntent.getBroadcast(context, 0, intent, 33554432);

        permissionIntent = pi;

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.example.USB_PERMISSION");
        filter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        filter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");

        // From API 34, registration goes through ReceiverRegistrar with an extra flag argument;
        // earlier levels use the plain two-argument registerReceiver.
        if (Build.VERSION.SDK_INT >= 34)
            ReceiverRegistrar.register(
                    context, deviceEventReceiver, filter, 0x2);
        else
            context.registerReceiver(deviceEventReceiver, filter);
    }

    /**
     * Concatenates the device lists of all slots in readers order, keeping duplicates across
     * slots; an empty readers list gives an empty result. Unlike scanDevices, this method is not
     * synchronized.
     */
    public final ArrayList getAllReaderDevices() {
        ArrayList result = new ArrayList();
        Iterator it = readers.iterator();

        while (it.hasNext()) {
            ReaderSlot slot = (ReaderSlot) it.next();
            result.addAll(slot.devices);
        }

        return result;
    }

    public final synchronized void scanDevices(boolean force) {
        // A new lock is made for each scan; it is shared by every DeviceProbe started in this call
        // and by none started in other calls.
        ReentrantLock lock = new ReentrantLock();

        // A forced scan first drops slots whose connection is missing or reports no serial.
        // Removing their devices from knownDevices lets the loop below probe them again.
        if (force) {
            char[] hexChars = HexUtil.HEX_DIGITS;
            Iterator it = readers.iterator();

            while (it.hasNext()) {
                ReaderSlot slot = (ReaderSlot) it.next();
                UsbDeviceConnection conn = slot.connection;
                boolean toClose = conn == null || conn.getSerial() == null;

                if (toClose) {
                    slot.close();
                    Iterator devIt = knownDevices.iterator();

                    while (devIt.hasNext()) {
                        UsbDevice dev = (UsbDevice) devIt.next();
                        if (slot.device.equals(dev)) {
                            dev.getDeviceName();

                            char[] hex = HexUtil.HEX_DIGITS;
                            devIt.remove();
                        }
                    }
                    // Removing through the iterator keeps the loop over readers valid while slots
                    // are deleted.
                    it.remove();
                }
            }
        }

        // Each attached device is checked against KNOWN_READERS, and devices with no matching key
        // are ignored.
        HashMap devices = usbManager.getDeviceList();
        Iterator devIter = devices.values().iterator();

        while (devIter.hasNext()) {
            UsbDevice dev = (UsbDevice) devIter.next();
            dev.getDeviceName();
            char[] hex = HexUtil.HEX_DIGITS;

            int key = deviceKey(dev);
            Iterator readIter = KNOWN_READERS.iterator();
            boolean found = false;

            while (readIter.hasNext()) {
                ReaderEntry entry = (ReaderEntry) readIter.next();

                if (entry.key != key)
                    continue;

                found = true;

                // A supported device has three outcomes. If it is already known, nothing happens.
                // If permission is held, a probe thread starts. Otherwise permission is requested,
                // and the answer arrives later as a broadcast on permissionIntent.
                if (knownDevices.contains(dev)) {
                    dev.getDeviceName();
                    char[] hex2 = HexUtil.HEX_DIGITS;
                } else if (usbManager.hasPermission(dev)) {
                    dev.getDeviceName();
                    char[] hex3 = HexUtil.HEX_DIGITS;

                    (new Thread(new DeviceProbe(this, lock, dev, 0x7)))
                            .start();
                } else {
                    dev.getDeviceName();
                    char[] hex4 = HexUtil.HEX_DIGITS;

                    usbManager.requestPermission(dev, permissionIntent);
                }

                // Stops at the first matching entry, so each device gets at most one action per
                // scan.
                break;
            }

            if (!found) {
                dev.getDeviceName();
                char[] hex5 = HexUtil.HEX_DIGITS;
            }
        }
    }

    /**
     * Tears down every slot the same way a forced scan tears down a stale one, then unregisters
     * the broadcast receiver.
     */
    public final void unregisterReceiver() {
        try {
            Iterator slotIt = readers.iterator();

            while (slotIt.hasNext()) {
                ReaderSlot slot = (ReaderSlot) slotIt.next();
                slot.close();

                Iterator devIt = knownDevices.iterator();
                while (devIt.hasNext()) {
                    UsbDevice dev = (UsbDevice) devIt.next();
                    if (slot.device.equals(dev))
                        devIt.remove();
                }

                slotIt.remove();
            }

            context.unregisterReceiver(deviceEventReceiver);
        } catch (Exception ex) {
            // Any exception ends the teardown quietly. Slots after the failing one stay in
            // readers, and the receiver may remain registered.
            char[] hex = HexUtil.HEX_DIGITS;
        }
    }

    @Override
    public final void finalize() {
        // Garbage collection runs the same teardown. If teardown already ran, readers is empty and
        // unregistering the receiver again throws inside the try, where the exception is
        // swallowed.
        unregisterReceiver();
    }

    // Supported readers keyed by vendor/product id, with their slot labels
    static {
        // Each key uses the deviceKey layout, with the vendor id in the high half and the product
        // id in the low half, so labelFor and scanDevices can compare it directly.
        ArrayList list = new ArrayList();

        ReaderEntry d0 = new ReaderEntry(0x31aa1000, "");
        d0.slotsById.put(Integer.valueOf(0), "");
        list.add(d0);

        ReaderEntry d1 = new ReaderEntry(0x31aa1100, null);
        d1.slotsById.put(Integer.valueOf(0), "");
        list.add(d1);

        ReaderEntry d2 = new ReaderEntry(0x31aa1200, "");
        d2.slotsById.put(Integer.valueOf(0), "");
        list.add(d2);

        ReaderEntry d3 = new ReaderEntry(0x31aa2000, null);
        d3.slotsById.put(Integer.valueOf(0), "");
        list.add(d3);

        ReaderEntry d4 = new ReaderEntry(0x31aa2001, null);
        d4.slotsById.put(Integer.valueOf(0), "");
        list.add(d4);

        ReaderEntry d5 = new ReaderEntry(0x31aa3000, null);
        HashMap d5slots = d5.slotsById;
        d5slots.put(Integer.valueOf(0), "");
        // Multi-slot entries map each slot number to its label; for this entry, labelFor(device,
        // 1) returns "PICC ".
        d5slots.put(Integer.valueOf(1), "PICC ");
        d5slots.put(Integer.valueOf(2), "");
        // Slot 2 also has a ByteSlice in slotBytesById, built from an empty array with offset and
        // length 0.
        d5.slotBytesById.put(
                Integer.valueOf(2),
                new ByteSlice(new byte[] { }, 0, 0));
        list.add(d5);

        ReaderEntry d6 = new ReaderEntry(0x31aa3001, null);
        d6.slotsById.put(Integer.valueOf(0), "");
        list.add(d6);

        ReaderEntry d7 = new ReaderEntry(0x31aa3002, null);
        d7.slotsById.put(Integer.valueOf(0), "");
        list.add(d7);

        ReaderEntry d8 = new ReaderEntry(0x31aa3003, null);
        d8.slotsById.put(Integer.valueOf(0), "");
        list.add(d8);

        ReaderEntry d9 = new ReaderEntry(0x31aa4000, null);
        HashMap d9slots = d9.slotsById;
        d9slots.put(Integer.valueOf(0), "PICC ");
        d9slots.put(Integer.valueOf(1), "");
        list.add(d9);

        ReaderEntry d10 = new ReaderEntry(0x31aa4001, null);
        d10.slotsById.put(Integer.valueOf(0), "");
        list.add(d10);

        ReaderEntry d11 = new ReaderEntry(0x31aa5000, null);
        d11.slotsById.put(Integer.valueOf(0), "");
        list.add(d11);

        ReaderEntry d12 = new ReaderEntry(0x31aa6000, null);
        HashMap d12slots = d12.slotsById;
        d12slots.put(Integer.valueOf(0), "PICC ");
        d12slots.put(Integer.valueOf(1), "");
        list.add(d12);

        ReaderEntry d13 = new ReaderEntry(0x31aa6001, null);
        d13.slotsById.put(Integer.valueOf(0), "");
        list.add(d13);

        ReaderEntry d14 = new ReaderEntry(0x31aa7001, "");
        d14.slotsById.put(Integer.valueOf(0), "");
        list.add(d14);

        ReaderEntry d15 = new ReaderEntry(0x31aa7003, null);
        d15.slotsById.put(Integer.valueOf(0), "");
        list.add(d15);

        ReaderEntry d16 = new ReaderEntry(0x31aa7005, null);
        d16.slotsById.put(Integer.valueOf(0), "");
        list.add(d16);

        ReaderEntry d17 = new ReaderEntry(0x2ce45000, "");
        d17.slotsById.put(Integer.valueOf(0), "");
        list.add(d17);

        ReaderEntry d18 = new ReaderEntry(0x2ce45001, "");
        d18.slotsById.put(Integer.valueOf(0), "");
        list.add(d18);

        ReaderEntry d19 = new ReaderEntry(0x2ce45010, "");
        d19.slotsById.put(Integer.valueOf(0), "");
        list.add(d19);

        ReaderEntry d20 = new ReaderEntry(0x2ce45011, "");
        d20.slotsById.put(Integer.valueOf(0), "");
        list.add(d20);

        ReaderEntry d21 = new ReaderEntry(0x2ce45020, "");
        HashMap d21slots = d21.slotsById;
        d21slots.put(Integer.valueOf(0), "");
        d21slots.put(Integer.valueOf(1), "PICC ");
        d21slots.put(Integer.valueOf(2), "");
        d21.slotBytesById.put(
                Integer.valueOf(2),
                new ByteSlice(new byte[] { }, 0, 0));
        list.add(d21);

        // The list is wrapped as unmodifiable, but each entry's HashMaps are still mutable
        // objects.
        KNOWN_READERS = Collections.unmodifiableList(list);
    }
}
