/*
 * Handles the outcome of a USB permission request as a coroutine body that runs to completion
 * without suspending. When the intent grants permission, it first flushes any pending callbacks in
 * the BlockFile queue. Then, if the session has a device and a reader manager that is not already
 * bound to that device, it opens the device and gets one descriptor per CCID interface, either
 * from a built-in preset chosen by vendor/product key or by parsing the configuration descriptor.
 * It claims each interface, builds a transport per interface and one slot object per card slot
 * with per-device adjustments, composes the reader name from the manufacturer and product strings,
 * and starts a worker thread. State is shared through the session, its CcidReader and the
 * BlockFile singleton, and the session callback runs last on every granted path.
 */
package usb.reader;

import ac3.Ac3FrameHeader;
import ac3.CcidReader;
import ac3.ExtendedRequestEntry;
import ac3.ReaderException;
import ac3.UsbReaderFragment;
import ac3.UsbRequestEntry;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import androidx.activity.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI;

import c2.IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI;

import app.security.IlIlIlIlIlIlIlIlIlIlIIllIlIlIlllIlIlIlIlIlIlI;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.UnsupportedEncodingException;

import kotlin.jvm.internal.Intrinsics;

import app.invoke.IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIlIl;

import params.Cell;

import usb.reader2.BlockFile;
import usb.reader2.CallbackQueue;

/**
 * Two-argument suspend lambda bound to one session, intent and context; each run is a new instance
 * made by create and driven by invoke.
 */
public final class ReaderOpenContinuation extends SuspendLambda
        implements IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIlIl {
    /**
     * Session whose permission flag, device, readers and callback are read and written by
     * invokeSuspend.
     */
    public final UsbReaderSession _this;
    /**
     * Intent carrying the boolean "permission" extra that decides whether anything beyond the
     * return happens.
     */
    public final Intent intent;
    /**
     * Context used only to reach the BlockFile singleton.
     */
    public final Context context;

    /**
     * Stores the three captured values so create can copy them into a fresh instance for each
     * call.
     */
    public ReaderOpenContinuation(UsbReaderSession session,
                                  Intent intent,
                                  Context context,
                                  Continuation completion) {
        // The arity of 2 matches the two arguments that invoke takes.
        super(2, completion);
        this._this = session;
        this.intent = intent;
        this.context = context;
    }

    /**
     * The first argument is ignored; only the captured session, intent and context and the new
     * completion are carried over.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ReaderOpenContinuation(_this, intent, context, completion);
    }

    /**
     * Runs the body synchronously on a new instance and always returns the unit value, because
     * invokeSuspend never returns the suspended marker.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast on obj only checks its type; create then discards it.
        ReaderOpenContinuation continuation = (ReaderOpenContinuation) create((IlIlIlIlIlIlIlIlIlIlIIllIlIlIlllIlIlIlIlIlIlI) obj, (Continuation) obj2);
        IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI unit = IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
        // The unit value is passed as a successful result, so throwOnFailure in invokeSuspend does
        // not throw here.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any device work starts.
        kotlin.ResultKt.throwOnFailure(obj);
        // A missing extra counts as denied; in that case nothing below runs, including the
        // callback.
        _this.permission = intent.getBooleanExtra("permission", false);
        if (_this.permission) {
            // The queue is read and changed under the BlockFile instance lock, so the check of
            // flag and the flush cannot interleave with other holders of that lock.
            BlockFile instance = BlockFile.getInstance(context);
            synchronized (instance) {
                CallbackQueue queue = (CallbackQueue) instance.field;
                // Only a queue whose flag is set gets flushed. The flag is cleared during the
                // flush and then restored through setFlag, which may do more than a plain
                // assignment.
                if (queue != null && queue.flag) {
                    queue.flag = false;
                    queue.flushPendingCallbacks();
                    queue.setFlag(true);
                }
            }
            UsbReaderSession session = this._this;
            UsbDevice usbDevice = session.device;
            // Leaving this block by break skips all device setup but still reaches the callback; a
            // null device or a null reader manager also skip setup.
            openReader:
            {
                if (usbDevice != null) {
                    CcidReader readerManager = session.readers;
                    if (readerManager != null) {
                        // A manager already bound to this same device is left untouched. A manager
                        // bound to a different device has its receiver unregistered before the new
                        // device is opened.
                        if (readerManager.device != null) {
                            if (usbDevice.equals(readerManager.device)) {
                                break openReader;
                            }
                            readerManager.unregisterReceiver();
                        }
                        // The key packs vendor ID into the high 16 bits and product ID into the
                        // low 16; for example vendor 1 and product 2 give 65536 | 2 = 65538.
                        int deviceKey = usbDevice.getVendorId() << 16 | usbDevice.getProductId();
                        boolean supported = false;
                        // Only the first 79 entries of the supported table are searched. An
                        // unlisted device throws before the device is opened, so there is no
                        // connection to close on this path.
                        for (int index = 0; index < 79; index++) {
                            if (CcidReader.supportedDevices[index] == deviceKey) {
                                supported = true;
                                break;
                            }
                        }
                        if (!supported) {
                            throw new IllegalArgumentException("The device is not supported.");
                        }
                        // deviceId is the same packed key and selects the presets and per-device
                        // adjustments below.
                        int vendorBits = usbDevice.getVendorId() << 16;
                        int deviceId = usbDevice.getProductId() | vendorBits;
                        Integer.toHexString(deviceId);
                        // openDevice returns null when the device cannot be opened, and this is
                        // turned into an exception.
                        UsbDeviceConnection openDevice = readerManager.usbManager.openDevice(usbDevice);
                        if (openDevice == null) {
                            throw new IllegalArgumentException("Cannot open device.");
                        }
                        // descriptors gets one entry per interface that may carry a reader, and
                        // transportKind later picks the transport class: 38 selects
                        // ExtendedRequestEntry and anything else selects UsbRequestEntry.
                        Ac3FrameHeader[] descriptors;
                        int transportKind;
                        selectDescriptors:
                        {
                            // A break to presetDescriptor jumps past the shared defaults to
                            // transportKind = 0. A plain break out of the switch falls into the
                            // shared defaults, which set transportKind to 38.
                            presetDescriptor:
                            {
                                Ac3FrameHeader descriptor;
                                // Preset keys skip descriptor parsing and get a single hand-filled
                                // descriptor, so only interface 0 is used for them.
                                switch (deviceId) {
                                    // Preset with maxSlotIndex 4, so slots 0 through 4 give five
                                    // slots on interface 0.
                                    case 120528913: {
                                        descriptors = new Ac3FrameHeader[]{new Ac3FrameHeader()};
                                        Ac3FrameHeader config = descriptors[0];
                                        config.maxSlotIndex = 4;
                                        config.protocols = 3;
                                        config.defaultClock = 3600;
                                        config.dataRate = 9677;
                                        config.maxDataRate = 116129;
                                        config.maxIfsd = 248;
                                        config.features = 132282;
                                        config.maxMessageLength = 271;
                                        break presetDescriptor;
                                    }
                                    // Same values as the previous preset except for three slots
                                    // (indexes 0 to 2).
                                    case 120529152: {
                                        descriptors = new Ac3FrameHeader[]{new Ac3FrameHeader()};
                                        Ac3FrameHeader config = descriptors[0];
                                        config.maxSlotIndex = 2;
                                        config.protocols = 3;
                                        config.defaultClock = 3600;
                                        config.dataRate = 9677;
                                        config.maxDataRate = 116129;
                                        config.maxIfsd = 248;
                                        config.features = 132282;
                                        config.maxMessageLength = 271;
                                        break presetDescriptor;
                                    }
                                    // These four keys share one preset with three slots and higher
                                    // clock and data-rate values.
                                    case 120529425:
                                    case 120529429:
                                    case 120529444:
                                    case 120529474: {
                                        descriptors = new Ac3FrameHeader[]{new Ac3FrameHeader()};
                                        Ac3FrameHeader config = descriptors[0];
                                        config.maxSlotIndex = 2;
                                        config.protocols = 3;
                                        config.defaultClock = 4000;
                                        config.dataRate = 10752;
                                        config.maxDataRate = 344100;
                                        config.maxIfsd = 248;
                                        config.features = 132282;
                                        config.maxMessageLength = 271;
                                        break presetDescriptor;
                                    }
                                    // These keys set only the slot count here and leave the
                                    // remaining fields to the shared defaults after the switch,
                                    // which also select the extended transport.
                                    case 120557568:
                                    case 120557574:
                                        descriptors = new Ac3FrameHeader[]{new Ac3FrameHeader()};
                                        descriptor = descriptors[0];
                                        descriptor.maxSlotIndex = 0;
                                        break;
                                    // Two slots (indexes 0 and 1), then the shared defaults and
                                    // the extended transport.
                                    case 120557775:
                                        descriptors = new Ac3FrameHeader[]{new Ac3FrameHeader()};
                                        descriptor = descriptors[0];
                                        descriptor.maxSlotIndex = 1;
                                        break;
                                    default: {
                                        // Parse the CCID class descriptors out of the configuration descriptor
                                        int interfaceCount = usbDevice.getInterfaceCount();
                                        descriptors = new Ac3FrameHeader[interfaceCount];
                                        byte[] configuration = new byte[512];
                                        // Standard GET_DESCRIPTOR request (device-to-host, request
                                        // 6) for configuration descriptor 0, with wValue 0x0200 =
                                        // 512, read into a 512-byte buffer with a 2000 ms timeout.
                                        // The return value is the byte count, or negative on
                                        // failure.
                                        int controlTransfer = openDevice.controlTransfer(128, 6, 512, 0, configuration, 512, 2000);
                                        int offset = 0;
                                        int found = 0;
                                        int interfaceIndex = 0;
                                        // Walks the configuration descriptor one sub-descriptor at
                                        // a time, using each descriptor's length byte to step to
                                        // the next.
                                        while (true) {
                                            int next = offset + 1;
                                            // Stops once fewer than two bytes remain to read a
                                            // length and a type. A negative transfer result stops
                                            // it at once, with nothing found.
                                            if (next >= controlTransfer) {
                                                // Finding no CCID class descriptor closes the
                                                // connection before throwing, so no opened
                                                // connection is left behind.
                                                if (found <= 0) {
                                                    openDevice.close();
                                                    throw new IllegalArgumentException("Cannot find CCID descriptor.");
                                                }
                                                // After parsing, some keys override the slot count
                                                // of the first interface's descriptor, whatever the
                                                // device reported.
                                                switch (deviceId) {
                                                    case 120525440:
                                                        descriptors[0].maxSlotIndex = 2;
                                                        break;
                                                    case 120529415:
                                                    case 120529428:
                                                        descriptors[0].maxSlotIndex = 1;
                                                        break;
                                                    case 120566529:
                                                        descriptors[0].maxSlotIndex = 0;
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                // Parsed descriptors always use the basic transport.
                                                transportKind = 0;
                                                break selectDescriptors;
                                            }
                                            // Each USB descriptor begins with bLength and then
                                            // bDescriptorType; the & 0xff reads them as unsigned 0
                                            // to 255.
                                            int descriptorLength = configuration[offset] & 0xff;
                                            int descriptorType = configuration[next] & 0xff;
                                            // An interface descriptor (9 bytes, type 4) advances
                                            // the interface counter, so a following CCID
                                            // descriptor is assigned to that interface.
                                            if (descriptorLength == 9 && descriptorType == 4) {
                                                interfaceIndex++;
                                            } else if (descriptorLength == 54 && descriptorType == 33 && interfaceIndex <= interfaceCount
                                                    && offset + descriptorLength < controlTransfer) {
                                                byte[] raw = new byte[descriptorLength];
                                                System.arraycopy(configuration, offset, raw, 0, descriptorLength);
                                                // For example, a config header (9, 2), then an
                                                // interface (9, 4), then a CCID block (54, 33)
                                                // stores the block at descriptors[0] and makes found
                                                // 1.
                                                descriptors[interfaceIndex - 1] = new Ac3FrameHeader(raw);
                                                found++;
                                            }
                                            // Advancing by bLength moves to the next descriptor;
                                            // non-matching descriptors are skipped the same way.
                                            offset += descriptorLength;
                                        }
                                    }
                                }
                                // Shared defaults for the two slot-count-only preset groups,
                                // applied to the descriptor chosen in their case.
                                descriptor.protocols = 3;
                                descriptor.defaultClock = 4000;
                                descriptor.dataRate = 10752;
                                descriptor.maxDataRate = 229390;
                                descriptor.maxIfsd = 248;
                                descriptor.features = 65584;
                                descriptor.maxMessageLength = 271;
                                // Only these keys reach this point, so only they get the extended
                                // transport.
                                transportKind = 38;
                                break selectDescriptors;
                            }
                            // Reached only from break presetDescriptor, so the full presets use
                            // the basic transport.
                            transportKind = 0;
                        }
                        int interfaceCount = usbDevice.getInterfaceCount();
                        // Only interfaces that have both a real interface and a descriptor slot
                        // are walked; with a preset, descriptors has length 1, so only interface 0
                        // is considered.
                        int usableCount = interfaceCount > descriptors.length ? descriptors.length : interfaceCount;
                        int interfaceIndex = 0;
                        while (interfaceIndex < usableCount) {
                            // Interfaces without a CCID descriptor are skipped entirely: they are
                            // not claimed and get no transport or slots.
                            if (descriptors[interfaceIndex] != null) {
                                UsbInterface usbInterface = usbDevice.getInterface(interfaceIndex);
                                int endpointCount = usbInterface.getEndpointCount();
                                UsbEndpoint interruptEndpoint = null;
                                UsbEndpoint bulkOutEndpoint = null;
                                UsbEndpoint bulkInEndpoint = null;
                                // Keeps the first bulk OUT, the first bulk IN and the first
                                // interrupt IN endpoint; later duplicates are ignored.
                                for (int endpointIndex = 0; endpointIndex < endpointCount; endpointIndex++) {
                                    UsbEndpoint endpoint = usbInterface.getEndpoint(endpointIndex);
                                    int type = endpoint.getType();
                                    // Endpoint type 2 is bulk and direction 0 is host-to-device
                                    // (OUT); any other direction of a bulk endpoint is taken as
                                    // IN.
                                    if (type == 2) {
                                        if (endpoint.getDirection() == 0) {
                                            if (bulkOutEndpoint == null) {
                                                bulkOutEndpoint = endpoint;
                                            }
                                        } else if (bulkInEndpoint == null) {
                                            bulkInEndpoint = endpoint;
                                        }
                                    } else if (type == 3 && endpoint.getDirection() == 128 && interruptEndpoint == null) {
                                        interruptEndpoint = endpoint;
                                    }
                                }
                                // All three endpoints are required. A missing one closes the whole
                                // connection, including interfaces claimed in earlier passes of
                                // this loop.
                                if (bulkOutEndpoint == null || bulkInEndpoint == null || interruptEndpoint == null) {
                                    openDevice.close();
                                    throw new IllegalArgumentException("Cannot find endpoints.");
                                }
                                // A claim is tried first without forcing and then with force,
                                // which detaches a kernel driver; the connection is closed only if
                                // both attempts fail.
                                if (!openDevice.claimInterface(usbInterface, false) && !openDevice.claimInterface(usbInterface, true)) {
                                    openDevice.close();
                                    throw new IllegalArgumentException("Cannot claim interface.");
                                }
                                // The claimed interface, its transport and its slots are each
                                // recorded on the manager, so later code can reach them from
                                // there.
                                readerManager.readers.add(usbInterface);
                                // transportKind 38 comes only from the shared-default presets;
                                // every other path uses the basic UsbRequestEntry.
                                UsbRequestEntry transport = transportKind == 38
                                        ? new ExtendedRequestEntry(openDevice, bulkOutEndpoint, bulkInEndpoint, interruptEndpoint)
                                        : new UsbRequestEntry(openDevice, bulkOutEndpoint, bulkInEndpoint, interruptEndpoint);
                                readerManager.pollThread.add(transport);
                                // Only this key raises the transport's retry count, to 10.
                                if (deviceId == 120553985) {
                                    transport.retryCount = 10;
                                }
                                // maxSlotIndex is inclusive, so a value of 0 gives one slot and a
                                // value of 2 gives three.
                                for (int slotIndex = 0; slotIndex <= descriptors[interfaceIndex].maxSlotIndex; slotIndex++) {
                                    UsbReaderFragment slot = new UsbReaderFragment();
                                    slot.slotIndex = slotIndex;
                                    slot.name = transport;
                                    // Each slot gets its own new descriptor instance built from
                                    // the interface's descriptor. The per-device changes below go
                                    // to that instance, and its values later fill the slot
                                    // parameters.
                                    Ac3FrameHeader descriptor = new Ac3FrameHeader(descriptors[interfaceIndex]);
                                    slot.currentReaderType = descriptor;
                                    // All slots on one interface share this transport. Commands
                                    // sent here lock on it so they do not interleave with other
                                    // code that locks the same transport.
                                    UsbRequestEntry slotTransport = slot.name;
                                    // Per-device slot adjustments
                                    slotSetup:
                                    {
                                        // Exits from the switch work as follows. A plain break
                                        // reaches break slotSetup and skips both lines after the
                                        // switch. break baseRate sets maxDataRate to 9677 and then
                                        // sets field. break markSlot only sets field.
                                        markSlot:
                                        {
                                            baseRate:
                                            {
                                                switch (deviceId) {
                                                    // Only slot 2 of this key is marked, through break
                                                    // markSlot.
                                                    case 120525440:
                                                        if (slot.slotIndex == 2) {
                                                            break markSlot;
                                                        }
                                                        break;
                                                    // Slots 0 and 1 keep the preset rate. Slots 2 and up
                                                    // take break baseRate, so they get maxDataRate 9677
                                                    // and are marked.
                                                    case 120528913:
                                                        if (slot.slotIndex < 2) {
                                                            descriptor.maxDataRate = 116129;
                                                            break;
                                                        }
                                                        break baseRate;
                                                    // Slot 0 keeps the preset features and slot 1 gets
                                                    // different features, both at rate 116129. Slot 2
                                                    // gets the base rate 9677 and is marked.
                                                    case 120529152: {
                                                        int index = slot.slotIndex;
                                                        if (index == 0) {
                                                            descriptor.features = 132282;
                                                            descriptor.maxDataRate = 116129;
                                                            break;
                                                        }
                                                        if (index == 1) {
                                                            descriptor.features = 132218;
                                                            descriptor.maxDataRate = 116129;
                                                            break;
                                                        }
                                                        descriptor.features = 132282;
                                                        break baseRate;
                                                    }
                                                    // Resets each slot while holding the transport lock,
                                                    // then waits one second before going on to the next
                                                    // slot. A failed reset and an interrupted sleep are
                                                    // both ignored.
                                                    case 120529408:
                                                        try {
                                                            synchronized (slotTransport) {
                                                                slotTransport.resetSlot(slot.slotIndex);
                                                            }
                                                        } catch (ReaderException e) {
                                                        }
                                                        try {
                                                            Thread.sleep(1000L);
                                                        } catch (InterruptedException e) {
                                                        }
                                                        break;
                                                    // Every slot except slot 0 is marked.
                                                    case 120529414:
                                                        if (slot.slotIndex > 0) {
                                                            slot.field = true;
                                                        }
                                                        break;
                                                    case 120529425:
                                                    case 120529444:
                                                    // Slot 0 gets the high rate and may get upgraded
                                                    // features; slot 1 gets other features at the same
                                                    // rate. Any further slot drops to rate 125000 and is
                                                    // marked.
                                                    case 120529474: {
                                                        int index = slot.slotIndex;
                                                        if (index == 0) {
                                                            descriptor.features = 132282;
                                                            descriptor.maxDataRate = 344100;
                                                            if (deviceId == 120529444) {
                                                                // Query the firmware version through an escape command
                                                                byte[] command = new byte[5];
                                                                command[0] = -32;
                                                                command[3] = 24;
                                                                byte[] response = new byte[35];
                                                                int received;
                                                                try {
                                                                    synchronized (slotTransport) {
                                                                        received = slotTransport.transmitEscape(slot.slotIndex,
                                                                                command, response, 35);
                                                                    }
                                                                } catch (ReaderException e) {
                                                                    received = 0;
                                                                }
                                                                String firmware = "";
                                                                // The version text is taken as ASCII after the first
                                                                // five reply bytes. Five bytes or fewer leave it
                                                                // empty, so no version is parsed.
                                                                if (received > 5) {
                                                                    try {
                                                                        firmware = new String(response, 5, received - 5, "US-ASCII");
                                                                    } catch (UnsupportedEncodingException e) {
                                                                    }
                                                                }
                                                                // Collects the digits before the first '.' into
                                                                // versionParts[0], and any other character throws
                                                                // away the digits gathered so far. For example,
                                                                // "V5.26" gives 'V' reset, '5', then '.', so the
                                                                // result is "5". "0526.1" gives 526.
                                                                String[] versionParts = {""};
                                                                int part = 0;
                                                                for (int position = 0; position < firmware.length(); position++) {
                                                                    char charAt = firmware.charAt(position);
                                                                    // Once the first '.' has been seen, part is 1 and
                                                                    // the remaining characters are ignored, so only
                                                                    // index 0 of the one-element array is ever written.
                                                                    if (part <= 0) {
                                                                        if (charAt == '.') {
                                                                            part++;
                                                                        } else if (charAt >= '0' && charAt <= '9') {
                                                                            String current = versionParts[part];
                                                                            versionParts[part] = new StringBuilder(String.valueOf(current))
                                                                                    .append(charAt).toString();
                                                                        } else {
                                                                            versionParts[0] = "";
                                                                            part = 0;
                                                                        }
                                                                    }
                                                                }
                                                                // An empty leading number leaves the features
                                                                // unchanged. A value of 526 or more switches slot 0
                                                                // to the upgraded feature value.
                                                                if (!versionParts[0].isEmpty() && Integer.parseInt(versionParts[0]) >= 526) {
                                                                    descriptor.features = 263354;
                                                                }
                                                            }
                                                            break;
                                                        }
                                                        // Slot 1 keeps the high rate with its own feature
                                                        // value; slot 2 and up fall through to the
                                                        // lower-rate branch and are marked.
                                                        if (index == 1) {
                                                            descriptor.features = 263290;
                                                            descriptor.maxDataRate = 344100;
                                                            break;
                                                        }
                                                        descriptor.features = 132282;
                                                        descriptor.maxDataRate = 125000;
                                                        slot.field = true;
                                                        break;
                                                    }
                                                    case 120529427:
                                                        if (slot.slotIndex > 0) {
                                                            slot.field = true;
                                                        }
                                                        break;
                                                    // Only slot 1 is marked for this key.
                                                    case 120529428:
                                                        if (slot.slotIndex == 1) {
                                                            slot.field = true;
                                                        }
                                                        break;
                                                    // Slot 1 gets the high rate. Every other slot,
                                                    // including slot 0, gets rate 125000 and is marked.
                                                    case 120529429:
                                                        if (slot.slotIndex == 1) {
                                                            descriptor.features = 263290;
                                                            descriptor.maxDataRate = 344100;
                                                            break;
                                                        }
                                                        descriptor.features = 132282;
                                                        descriptor.maxDataRate = 125000;
                                                        slot.field = true;
                                                        break;
                                                    case 120529432:
                                                    case 120529434:
                                                    case 120529467:
                                                    case 120529504:
                                                        // These keys mark by interface rather than by slot,
                                                        // so every slot on the second interface (index 1) is
                                                        // marked.
                                                        if (interfaceIndex == 1) {
                                                            slot.field = true;
                                                        }
                                                        break;
                                                    case 120529440:
                                                        if (interfaceIndex == 1) {
                                                            slot.field = true;
                                                        }
                                                        break;
                                                    // Slot 0 keeps its descriptor; later slots get rate
                                                    // 125000 and are marked.
                                                    case 120529454:
                                                        if (slot.slotIndex > 0) {
                                                            descriptor.features = 132282;
                                                            descriptor.maxDataRate = 125000;
                                                            slot.field = true;
                                                        }
                                                        break;
                                                    // Same pattern with rate 129032 for slots after the
                                                    // first.
                                                    case 120529457:
                                                        if (slot.slotIndex > 0) {
                                                            descriptor.features = 132282;
                                                            descriptor.maxDataRate = 129032;
                                                            slot.field = true;
                                                        }
                                                        break;
                                                    // Slot 0 is unchanged, slot 1 gets rate 600000, and
                                                    // slots 2 and up get rate 172043 and are marked.
                                                    case 120529460:
                                                    case 120529461:
                                                    case 120529462: {
                                                        int index = slot.slotIndex;
                                                        if (index == 1) {
                                                            descriptor.features = 132282;
                                                            descriptor.maxDataRate = 600000;
                                                            break;
                                                        }
                                                        if (index > 1) {
                                                            descriptor.features = 132282;
                                                            descriptor.maxDataRate = 172043;
                                                            slot.field = true;
                                                        }
                                                        break;
                                                    }
                                                    case 120553985:
                                                        // Switch the exchange level to short APDU
                                                        descriptor.features = descriptor.features & ~0x70000 | 0x20000;
                                                        break;
                                                    // Slots 2 and up are marked for these keys.
                                                    case 120554240:
                                                    case 120554241:
                                                    case 120554242:
                                                    case 120554247:
                                                        if (slot.slotIndex > 1) {
                                                            slot.field = true;
                                                        }
                                                        break;
                                                    case 120555776:
                                                    case 120555778:
                                                        if (slot.slotIndex > 1) {
                                                            slot.field = true;
                                                        }
                                                        break;
                                                    // Only slots beyond index 2 are marked for this key.
                                                    case 120555777:
                                                        if (slot.slotIndex > 2) {
                                                            slot.field = true;
                                                        }
                                                        break;
                                                    // Slot 1 is capped at rate 10752 and marked.
                                                    case 120557775:
                                                        if (slot.slotIndex == 1) {
                                                            descriptor.maxDataRate = 10752;
                                                            slot.field = true;
                                                        }
                                                        break;
                                                    case 120557778: {
                                                        // Sends an escape command to this slot and reads a
                                                        // reply of up to 9 bytes. A failed exchange leaves
                                                        // version at 0, so the features stay as they are.
                                                        byte[] command = new byte[5];
                                                        command[0] = 4;
                                                        byte[] response = new byte[9];
                                                        int version = 0;
                                                        try {
                                                            int received;
                                                            synchronized (slotTransport) {
                                                                received = slotTransport.transmitEscape(slot.slotIndex,
                                                                        command, response, 9);
                                                            }
                                                            // The version is accepted only when at least 7 bytes
                                                            // came back and the first byte is -124 (0x84 as a
                                                            // signed byte). Bytes 5 and 6 form a big-endian
                                                            // number; for example 0x45 and 0x00 give 17664.
                                                            version = received >= 7 && response[0] == -124
                                                                    ? (response[5] & 0xff) << 8 | response[6] & 0xff : 0;
                                                        } catch (ReaderException e) {
                                                        }
                                                        // Versions from 17664 up get the same exchange-level
                                                        // change as the short-APDU case above.
                                                        if (version >= 17664) {
                                                            descriptor.features = descriptor.features & ~0x70000 | 0x20000;
                                                        }
                                                        break;
                                                    }
                                                    // Slot 1 is marked. Control then runs into default,
                                                    // which only breaks.
                                                    case 120566020:
                                                        if (slot.slotIndex == 1) {
                                                            slot.field = true;
                                                        }
                                                    default:
                                                        break;
                                                }
                                                // Every plain break out of the switch ends up here,
                                                // so the base-rate and marking lines below run only
                                                // for the labelled breaks.
                                                break slotSetup;
                                            }
                                            // Reached only through break baseRate, which pins the
                                            // slot to the lowest rate used by the presets.
                                            descriptor.maxDataRate = 9677;
                                        }
                                        // Reached through break baseRate or break markSlot; these
                                        // are the only paths here that set field besides the
                                        // direct assignments in the cases.
                                        slot.field = true;
                                    }
                                    // Copies the slot's final clock, rates and IFSD into its
                                    // parameters, so every adjustment above must finish before
                                    // this point.
                                    Cell parameters = slot.setOnDemandList;
                                    Ac3FrameHeader slotDescriptor = slot.currentReaderType;
                                    int protocols = slotDescriptor.protocols;
                                    parameters.clock = slotDescriptor.defaultClock;
                                    parameters.dataRate = slotDescriptor.dataRate;
                                    parameters.maxDataRate = slotDescriptor.maxDataRate;
                                    parameters.ifsd = slotDescriptor.maxIfsd;
                                    // The protocol always starts at 1, whatever protocols mask the
                                    // descriptor reports.
                                    parameters.protocol = 1;
                                    // Each slot is registered both on the manager and on its
                                    // interface's transport.
                                    readerManager.devices.add(slot);
                                    transport.readers.add(slot);
                                }
                            }
                            interfaceIndex++;
                        }
                        // Read the manufacturer and product strings
                        byte[] buffer = new byte[255];
                        readStrings:
                        {
                            String string;
                            String string2;
                            // GET_DESCRIPTOR for the device descriptor (wValue 0x0100 = 256). More
                            // than 15 bytes, a bLength above 15 and type 1 are required before
                            // bytes 14 and 15 are read.
                            if (openDevice.controlTransfer(128, 6, 256, 0, buffer, 255, 2000) > 15 && (buffer[0] & 0xff) > 15
                                    && (buffer[1] & 0xff) == 1) {
                                // Bytes 14 and 15 of the device descriptor are the manufacturer
                                // and product string indexes.
                                int manufacturerIndex = buffer[14] & 0xff;
                                int productIndex = buffer[15] & 0xff;
                                // A zero index means the device has no such string, and that
                                // string is not read. With neither string the name is cleared.
                                if (manufacturerIndex == 0 && productIndex == 0) {
                                    readerManager.name = "";
                                    break readStrings;
                                }
                                // Asks for string descriptor 0 (wValue 0x0300 = 768), which holds
                                // the supported language IDs. If this fails, both strings stay
                                // null.
                                if (openDevice.controlTransfer(128, 6, 768, 0, buffer, 255, 2000) > 3 && (buffer[0] & 0xff) > 3
                                        && (buffer[1] & 0xff) == 3) {
                                    // The first language ID is read little-endian from bytes 2 and
                                    // 3; for example bytes 9 and 4 give 9 | 4 << 8 = 1033.
                                    int languageId = buffer[2] & 0xff | (buffer[3] & 0xff) << 8;
                                    // The string index goes in the low byte of wValue and the
                                    // string type in the high byte; for example index 1 gives 1 |
                                    // 0x300 = 769. More than 2 bytes must come back.
                                    if (manufacturerIndex != 0 && openDevice.controlTransfer(128, 6, manufacturerIndex | 0x300, languageId, buffer, 255, 2000) > 2) {
                                        // The text is bLength minus the 2 header bytes, in
                                        // UTF-16LE. A bLength of 2 or less, or a type other than
                                        // 3, leaves the string null.
                                        int length = buffer[0] & 0xff;
                                        if (length > 2 && (buffer[1] & 0xff) == 3) {
                                            try {
                                                string = new String(buffer, 2, length - 2, "UTF-16LE");
                                            } catch (UnsupportedEncodingException e) {
                                                string = null;
                                            }
                                        } else {
                                            string = null;
                                        }
                                    } else {
                                        string = null;
                                    }
                                    // The product string is read the same way as the manufacturer
                                    // string, into the same buffer.
                                    if (productIndex != 0 && openDevice.controlTransfer(128, 6, productIndex | 0x300, languageId, buffer, 255, 2000) > 2) {
                                        int length = buffer[0] & 0xff;
                                        if (length > 2 && (0xff & buffer[1]) == 3) {
                                            try {
                                                string2 = new String(buffer, 2, length - 2, "UTF-16LE");
                                            } catch (UnsupportedEncodingException e) {
                                                string2 = null;
                                            }
                                        } else {
                                            string2 = null;
                                        }
                                    } else {
                                        string2 = null;
                                    }
                                } else {
                                    string = null;
                                    string2 = null;
                                }
                            } else {
                                string = null;
                                string2 = null;
                            }
                            // The name is rebuilt from scratch, so a manager reused from another
                            // device never keeps the old name.
                            readerManager.name = "";
                            if (string != null) {
                                readerManager.name = "" + string.trim();
                            }
                            // The name joins the trimmed manufacturer, a space only when both are
                            // present, and the trimmed product. For example " Maker " and "Reader
                            // " give "Maker Reader", and a null manufacturer gives just "Reader".
                            if (string2 != null) {
                                if (readerManager.name.length() > 0) {
                                    readerManager.name = String.valueOf(readerManager.name).concat(" ");
                                }
                                String current = readerManager.name;
                                readerManager.name = new StringBuilder(String.valueOf(current)).append(string2.trim()).toString();
                            }
                        }
                        // The device and connection are stored only after every interface and slot
                        // is set up, so any throw above leaves the manager without a device.
                        readerManager.device = usbDevice;
                        readerManager.connection = openDevice;
                        // The thread receives the manager only after device, connection, readers
                        // and slots are in place. Under Java's start ordering it sees all of these
                        // when it begins.
                        readerManager.thread = new Thread(new IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI(readerManager));
                        readerManager.thread.start();
                    }
                }
            }
            // Runs on every granted path: after a successful open, when the device is already
            // bound, or when there is no device or manager. Exceptions thrown above skip it.
            app.invoke.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl callback = _this.callback;
            if (callback != null) {
                callback.invoke();
            }
        }
        // Returns the unit value, never the suspended marker, so the coroutine always completes in
        // one call.
        return IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
    }
}
