/*
 * A single BroadcastReceiver whose kind picks both the owner's type and how a broadcast is
 * handled. Kind 0 forwards to a ReceiverOperation. Kind 1 tracks USB attach, detach and permission
 * results for a UsbReaderManager. Kinds 2 and 4 push the default locale or time zone to a
 * ClockChangeReceiver, and kind 3 triggers a NetworkStateMonitor dispatch. Any other kind treats
 * the owner as a ReaderState and drives reader setup and teardown. The owner passed in must match
 * the kind, because each branch casts it without checking.
 */
package app.usb;

import compat.UsbIntents;

import app.usb.ccid.CcidDriver;
import app.usb.ccid.UsbReaderHost;

import ac3.CcidReader;

import app.analytics.StringPair;
import app.analytics.ClockChangeReceiver;
import app.analytics.NetworkStateMonitor;
import app.analytics.BaseEventHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import security.SecurityCheck;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import usbreader.ReaderState;

import logsync.LogSyncScheduler;

import usb.reader.ReaderOpenContinuation;

import usb.reader2.BlockFile;
import usb.reader2.UsbReaderManager;
import usb.reader2.HexUtil;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class UsbReceiver extends BroadcastReceiver {
    /**
     * Selects the onReceive branch; the owner must be the type that branch casts to.
     */
    public final int kind;
    public final Object owner;

    public UsbReceiver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    // The kind selects which owner type this receiver serves and how the broadcast is handled.
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                ((ReceiverOperation) this.owner).onBroadcast();
                return;
            case 1:
                String action = intent.getAction();
                // String switch matched by hash, then by equals so a hash collision cannot pick
                // the wrong action. c becomes 0 for attached, 1 for detached and 2 for the
                // permission action, and stays 65535 otherwise. An unmatched action reaches the
                // plain return after the permission block.
                int hashCode = action.hashCode();
                char c = 65535;
                if (hashCode != -2114103349) {
                    if (hashCode != -1608292967) {
                        if (hashCode == 1609010426 && action.equals("com.android.example.USB_PERMISSION")) {
                            c = 2;
                        }
                    } else if (action.equals("android.hardware.usb.action.USB_DEVICE_DETACHED")) {
                        c = 1;
                    }
                } else if (action.equals("android.hardware.usb.action.USB_DEVICE_ATTACHED")) {
                    c = 0;
                }
                if (c != 0) {
                    if (c != 1) {
                        if (c == 2) {
                            // The three USB branches each lock this receiver instance, so their
                            // changes to the manager's lists do not interleave.
                            synchronized (this) {
                                // On API 33 and later the device is read through the UsbIntents
                                // helper; earlier versions read the "device" parcelable extra
                                // directly.
                                UsbDevice usbDevice = Build.VERSION.SDK_INT >= 33 ? (UsbDevice) UsbIntents.getDevice(intent) : (UsbDevice) intent.getParcelableExtra("device");
                                // Only a granted permission with a device present triggers a
                                // rescan through updateDevices(false). A denied result changes
                                // nothing, because the other statements here only read values.
                                if (intent.getBooleanExtra("permission", false) && usbDevice != null) {
                                    UsbReaderManager usbReaderManager = (UsbReaderManager) this.owner;
                                    usbDevice.getDeviceName();
                                    List list = UsbReaderManager.DEVICES;
                                    usbReaderManager.getClass();
                                    char[] hexDigits = HexUtil.HEX_DIGITS;
                                    ((UsbReaderManager) this.owner).updateDevices(false);
                                } else if (usbDevice != null) {
                                    UsbReaderManager usbReaderManager2 = (UsbReaderManager) this.owner;
                                    usbDevice.getDeviceName();
                                    List list2 = UsbReaderManager.DEVICES;
                                    usbReaderManager2.getClass();
                                    char[] hexDigits2 = HexUtil.HEX_DIGITS;
                                }
                            }
                            return;
                        }
                        return;
                    }
                    // Detach: each driver bound to the detached device is unregistered and then
                    // dropped, and the device is removed from knownDevices. Removal goes through
                    // the iterators so the lists can shrink during the loop.
                    synchronized (this) {
                        UsbDevice usbDevice2 = Build.VERSION.SDK_INT >= 33 ? (UsbDevice) UsbIntents.getDevice(intent) : (UsbDevice) intent.getParcelableExtra("device");
                        Iterator it = ((UsbReaderManager) this.owner).readers.iterator();
                        while (it.hasNext()) {
                            CcidDriver driver = (CcidDriver) it.next();
                            if (driver.receiver.equals(usbDevice2)) {
                                driver.unregister();
                                it.remove();
                            }
                        }
                        Iterator it2 = ((UsbReaderManager) this.owner).knownDevices.iterator();
                        while (it2.hasNext()) {
                            if (((UsbDevice) it2.next()).equals(usbDevice2)) {
                                it2.remove();
                            }
                        }
                        ((UsbReaderManager) this.owner).getClass();
                        char[] hexDigits3 = HexUtil.HEX_DIGITS;
                    }
                    return;
                }
                // Attach: rescans the devices through updateDevices(false).
                synchronized (this) {
                    UsbReaderManager usbReaderManager3 = (UsbReaderManager) this.owner;
                    List list3 = UsbReaderManager.DEVICES;
                    usbReaderManager3.getClass();
                    char[] hexDigits4 = HexUtil.HEX_DIGITS;
                    ((UsbReaderManager) this.owner).updateDevices(false);
                }
                return;
            case 2:
                BaseEventHandler handler = (ClockChangeReceiver) this.owner;
                int i = ClockChangeReceiver.MODE_DEFAULT;
                // Sends the default locale's language and country as a pair, for example "en" and
                // "US".
                handler.onLocale(new StringPair(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry()));
                return;
            case 3:
                // Network change: asks the monitor to dispatch its signal, passing null as the
                // second argument.
                NetworkStateMonitor.dispatchSignal((NetworkStateMonitor) this.owner, null);
                return;
            case 4:
                BaseEventHandler handler2 = (ClockChangeReceiver) this.owner;
                // Sends the default time zone ID, for example "UTC".
                String id = TimeZone.getDefault().getID();
                int i2 = ClockChangeReceiver.MODE_DEFAULT;
                handler2.onTimeZone(id);
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                String action2 = intent.getAction();
                // Attach runs the owner's callbackReader. If it was never assigned, a Kotlin
                // uninitialised-property exception is thrown instead.
                if (Intrinsics.areEqual(action2, "android.hardware.usb.action.USB_DEVICE_ATTACHED")) {
                    Function0 callback = ((ReaderState) this.owner).callbackReader;
                    if (callback != null) {
                        callback.invoke();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("callbackReader");
                        throw null;
                    }
                }
                // Detach cancels any open reader, notifies the host, marks the kind's reader
                // manager with readerAttached set to true and unregisters its receiver, then
                // clears the device list, the sessions and the stored permission intent. A missing
                // usbManager throws an uninitialised-property exception.
                if (Intrinsics.areEqual(action2, "android.hardware.usb.action.USB_DEVICE_DETACHED")) {
                    CcidReader reader = ((ReaderState) this.owner).reader;
                    if (reader != null) {
                        reader.cancel();
                    }
                    UsbReaderHost host = ((ReaderState) this.owner).host;
                    if (host != null) {
                        host.onDeviceDetached();
                    }
                    UsbReaderManager readerManager = (UsbReaderManager) BlockFile.get(((ReaderState) this.owner).kind).readerManager;
                    if (readerManager != null) {
                        readerManager.readerAttached = true;
                        readerManager.unregisterReceiver();
                    }
                    UsbManager mManager = ((ReaderState) this.owner).usbManager;
                    if (mManager != null) {
                        mManager.getDeviceList().clear();
                        ((ReaderState) this.owner).sessions.clear();
                        ((ReaderState) this.owner).permissionIntent = null;
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mManager");
                        throw null;
                    }
                }
                // The permission action is the owner's own action string, not a fixed constant. A
                // match schedules a ReaderOpenContinuation carrying this owner, intent and context
                // through LogSyncScheduler. Any other action is ignored.
                if (Intrinsics.areEqual(action2, ((ReaderState) this.owner).permissionAction)) {
                    LogSyncScheduler.schedule(LogSyncScheduler.getRequest(SecurityCheck.DEFAULT), null, 0, new ReaderOpenContinuation((ReaderState) this.owner, intent, context, null), 3);
                    return;
                }
                return;
        }
    }
}
