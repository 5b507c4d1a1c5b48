/*
 * Binds one supported USB smart-card reader: the constructor checks the device against the
 * registry, opens it, finds each CCID class descriptor in the raw descriptors, claims the matching
 * interface and builds a CcidSession for it plus one UsbTerminal per slot, then starts a worker
 * thread that is given this driver. All sessions share the single connection. close undoes the
 * setup in order: stop the worker, drop this device's terminals, cancel each session's interrupt
 * request, release the interfaces, then close the connection. The constructor throws
 * IllegalArgumentException on any setup failure, and once the device is open it closes the
 * connection before throwing.
 */
package app.usb.ccid;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import androidx.activity.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import usb.reader2.HexUtil;
import usb.reader2.UsbReaderManager;
import usb.reader2.UsbTerminal;

// ============= CCID-Driver =============
public final class CcidDriver {
    public final UsbDeviceConnection connection;
    public final UsbDevice device;
    public final UsbReaderManager registry;
    /**
     * Each interface is added here before it is claimed, and close releases every interface in
     * this list.
     */
    public final ArrayList claimedInterfaces = new java.util.ArrayList();
    public final java.util.ArrayList<CcidSession> sessions = new java.util.ArrayList();
    /**
     * Holds one entry per slot across all sessions, and every entry made for one session shares
     * that session's terminal index.
     */
    public final java.util.ArrayList<UsbTerminal> terminals = new java.util.ArrayList<>();
    public Thread workerThread = null;

    public CcidDriver(UsbReaderManager readerMgr, UsbManager usbManager, UsbDevice usbDevice) {
        if (usbManager == null) {
            throw new IllegalArgumentException("UsbManager is null");
        } else if (usbDevice == null) {
            throw new IllegalArgumentException("UsbDevice is null");
        } else {
            registry = readerMgr;
            device = usbDevice;
            // Support is decided by device id alone: the device is accepted if any ReaderEntry in
            // the registry has the same id.
            int deviceId = readerMgr.getDeviceId(usbDevice);
            boolean supported = false;

            for (ReaderEntry reader : (List<ReaderEntry>) readerMgr.readers) {
                if (reader.deviceId == deviceId) {
                    supported = true;
                    break;
                }
            }

            if (!supported) {
                throw new IllegalArgumentException("Device is not supported");
            } else {
                // openDevice returns null when the device cannot be opened, which is turned into
                // an exception below.
                connection = usbManager.openDevice(usbDevice);
                if (connection == null) {
                    throw new IllegalArgumentException("Cannot open device.");
                }
                ArrayList<SlotConfig> configs = new java.util.ArrayList<>();
                int interfaceIdOfCcidConfig = 0;
                byte[] byteBuffer = connection.getRawDescriptors();
                // Counts the interface descriptors seen so far, so a CCID descriptor is tied to
                // the interface at index count minus one.
                int lastInterfaceId = 0;

                // Walk the raw descriptors: interface descriptors (type 4) and 54-byte CCID class descriptors (type 33)
                int len;
                // Each descriptor starts with its length byte and then its type byte, and the
                // bound of length minus one keeps the type byte readable.
                for (int pos = 0; pos < byteBuffer.length - 1; pos += len) {
                    len = byteBuffer[pos] & 255;
                    // A length below 2 would stop pos from advancing, and a length running past
                    // the buffer would read out of bounds, so either case ends parsing.
                    if (len < 2 || pos + len > byteBuffer.length) {
                        break;
                    }
                    int type = byteBuffer[pos + 1] & 255;
                    switch (type) {
                        case 1:
                        default:
                            break;
                        case 4:
                            if (len == 9) {
                                // Keeps byte 8 of the latest 9-byte interface descriptor so it can
                                // be passed along with the next CCID descriptor.
                                interfaceIdOfCcidConfig = byteBuffer[pos + 8] & 255;
                                ++lastInterfaceId;
                            }
                            break;
                        case 33:
                            // For example, a configuration descriptor falls to default and is
                            // ignored, and a 9-byte interface descriptor raises lastInterfaceId to
                            // 1, so a following 54-byte type 33 descriptor is tied to interface
                            // index 0. A type 33 descriptor seen before any interface descriptor
                            // is dropped.
                            if (len == 54 && lastInterfaceId > 0 && lastInterfaceId - 1 < usbDevice.getInterfaceCount()) {
                                SlotConfig config = new SlotConfig(Arrays.copyOfRange(byteBuffer, pos, pos + len), lastInterfaceId - 1, interfaceIdOfCcidConfig);
                                configs.add(config);
                            }
                    }
                }

                if (configs.size() == 0) {
                    connection.close();
                    throw new IllegalArgumentException("No ccid Device found");
                } else {
                    Iterator configIterator = configs.iterator();

                    while (configIterator.hasNext()) {
                        SlotConfig slot = (SlotConfig) configIterator.next();
                        UsbInterface iface = usbDevice.getInterface(slot.interfaceIndex);
                        claimedInterfaces.add(iface);
                        int epCount = iface.getEndpointCount();
                        UsbEndpoint bulkIn = null;
                        UsbEndpoint bulkOut = null;
                        UsbEndpoint intrIn = null;

                        // Endpoint type 2 is bulk and type 3 is interrupt, while direction 0 is
                        // out and 128 is in. If an interface has several endpoints of one kind,
                        // the last one found is used.
                        for (int i = 0; i < epCount; ++i) {
                            UsbEndpoint endpoint = iface.getEndpoint(i);
                            int type = endpoint.getType();
                            int direction = endpoint.getDirection();
                            switch (type) {
                                case 2:
                                    if (direction == 0) {
                                        bulkOut = endpoint;
                                    } else if (direction == 128) {
                                        bulkIn = endpoint;
                                    }
                                    break;
                                case 3:
                                    if (direction == 128) {
                                        intrIn = endpoint;
                                    }
                            }
                        }

                        if (bulkIn != null && bulkOut != null && intrIn != null) {
                            // A plain claim is tried first, and the forced retry lets Android
                            // detach a kernel driver that is holding the interface.
                            if (connection.claimInterface(iface, false) || connection.claimInterface(iface, true)) {
                                CcidSession session = new CcidSession(usbDevice, connection, bulkOut, bulkIn, intrIn, slot);
                                this.sessions.add(session);
                                char[] digits = HexUtil.HEX_DIGITS;
                                int terminalIndex = 0;

                                int i = 0;

                                // Next free terminal index among known readers with the same device id
                                for(UsbDevice lastDevice = null; i < registry.getAllReaderDevices().size(); ++i) {
                                    Iterator readerIterator = registry.getAllReaderDevices().iterator();

                                    while (readerIterator.hasNext()) {
                                        UsbTerminal term = (UsbTerminal) readerIterator.next();
                                        if (lastDevice != term.device) {
                                            UsbDevice tmpDevice = term.device;
                                            int tmpDeviceId = registry.getDeviceId(tmpDevice);
                                            int sessionDeviceId = registry.getDeviceId(session.device);
                                            if (tmpDeviceId == sessionDeviceId && term.terminalIndex == terminalIndex) {
                                                ++terminalIndex;
                                            }

                                            lastDevice = tmpDevice;
                                        }
                                    }
                                }

                                // Creates one terminal per slot, from 0 through maxSlotIndex
                                // inclusive, each built from a new SlotConfig made from the
                                // session's config.
                                for (int slotIndex = 0; slotIndex <= slot.maxSlotIndex; ++slotIndex) {
                                    SlotConfig singleSlotConfig = new SlotConfig(session.slotConfig);
                                    UsbTerminal deviceWithTerminal = new UsbTerminal(session, singleSlotConfig, slotIndex, terminalIndex);
                                    terminals.add(deviceWithTerminal);

                                    int slotState = session.slotStates[deviceWithTerminal.slotIndex];
                                    char[] slotDigits = HexUtil.HEX_DIGITS;
                                }
                            } else {
                                // The connection is closed before throwing because the caller
                                // never receives a driver to close.
                                connection.close();
                                throw new IllegalArgumentException("Cannot claim interface.");
                            }
                        } else {
                            connection.close();
                            throw new IllegalArgumentException("Missing endpoints");
                        }
                    }

                    // The worker is started only after every interface is claimed and every
                    // terminal created, so the lists it receives are complete.
                    workerThread = new Thread(new IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI(this,12));
                    workerThread.start();
                }
            }
        }
    }

    public final void close() {
        if (this.connection != null) {
            // The worker is interrupted and joined for at most 1 ms, so close does not wait for it
            // to finish, and the field is cleared either way.
            if (workerThread != null && workerThread.isAlive()) {
                workerThread.interrupt();
                try {
                    workerThread.join(1L);
                } catch (InterruptedException ignored) {
                } finally {
                    workerThread = null;
                }
            }

            Iterator<UsbTerminal> terminalIterator = terminals.iterator();

            while (terminalIterator.hasNext()) {
                UsbTerminal terminal = terminalIterator.next();
                // Only terminals whose device equals the one given to the constructor are removed.
                if (terminal.device.equals(device)) {
                    char[] digits = HexUtil.HEX_DIGITS;
                    terminalIterator.remove();
                }
            }

            Iterator iterator = sessions.iterator();

            while (iterator.hasNext()) {
                CcidSession session = (CcidSession) iterator.next();
                // Pending interrupt requests are cancelled before the interfaces are released and
                // the connection is closed.
                session.interruptRequest.cancel();
                char[] temp = HexUtil.HEX_DIGITS;
            }

            iterator = claimedInterfaces.iterator();

            while (iterator.hasNext()) {
                UsbInterface intf = (UsbInterface) iterator.next();
                // Each claimed interface is released before the shared connection is closed.
                connection.releaseInterface(intf);
            }

            // Once cleared, a repeated close finds no sessions or interfaces left to cancel or
            // release.
            sessions.clear();
            claimedInterfaces.clear();
            connection.close();
        }
    }
}
