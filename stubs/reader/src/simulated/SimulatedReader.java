// Stand-in for the USB smart-card reader (a device) and for the system's side of plugging it in,
// for a Robolectric host: it adds the reader to Robolectric's ShadowUsbManager (reached by
// reflection, since the stand-in is main code) and sends the broadcasts the system would send.
package simulated;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

/**
 * A one-slot CCID reader; the card in it is ThaiIdCard. Under Robolectric:
 * <pre>
 * System.setProperty("reader.card", "/path/card.properties");   // a card in the reader
 * UsbDevice reader = SimulatedReader.plugIn(context);              // ATTACHED is broadcast
 * // the app asks for permission with its PendingIntent; the user says yes:
 * SimulatedReader.answerPermission(context, reader, pendingIntent, true);
 * SimulatedReader.unplug(context, reader);                         // DETACHED is broadcast
 * </pre>
 */
public final class SimulatedReader {
    public static final int VENDOR_ID = 0x072F;
    /** A product id that the tree's device switch lists (a one-slot reader). */
    public static final int PRODUCT_ID = 0x9000;
    private static final String SERIAL = "SIM-0001";

    private SimulatedReader() {
    }

    /** The reader as the host lists it: one smart-card interface with bulk OUT, bulk IN and interrupt IN endpoints. */
    public static UsbDevice device() {
        UsbInterface ccid = new UsbInterface(0, 0, "CCID", UsbConstants.USB_CLASS_CSCID, 0, 0);
        ccid.setEndpoints(new UsbEndpoint[]{
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x82, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 16)});
        UsbConfiguration configuration = new UsbConfiguration(1, "CCID", 0x80, 50);
        configuration.setInterfaces(new UsbInterface[]{ccid});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", VENDOR_ID, PRODUCT_ID, 0, 0, 0, "Simulated",
                "Thai ID card reader", "1.00", new UsbConfiguration[]{configuration}, SERIAL,
                false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return SERIAL;
                    }
                });
    }

    /** Plugs the reader in: the host's UsbManager lists it, without permission, and ATTACHED is broadcast. */
    public static UsbDevice plugIn(Context context) {
        UsbDevice device = device();
        shadowCall(context, "addOrUpdateUsbDevice", device, false);
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        return device;
    }

    /** Pulls the reader out: the host no longer lists it, and DETACHED is broadcast. */
    public static void unplug(Context context, UsbDevice device) {
        shadowCall(context, "removeUsbDevice", device);
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    /**
     * Plays the system's permission dialog for a requestPermission(device, intent): a yes is
     * recorded by the host, and the answer is sent through the app's PendingIntent.
     */
    public static void answerPermission(Context context, UsbDevice device, PendingIntent intent, boolean granted)
            throws PendingIntent.CanceledException {
        if (granted) {
            ((UsbManager) context.getSystemService(Context.USB_SERVICE)).grantPermission(device);
        }
        intent.send(context, 0, new Intent()
                .putExtra(UsbManager.EXTRA_DEVICE, device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted));
    }

    private static void shadowCall(Context context, String method, Object... arguments) {
        Object manager = context.getSystemService(Context.USB_SERVICE);
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, manager);
            for (java.lang.reflect.Method candidate : shadow.getClass().getMethods()) {
                if (candidate.getName().equals(method) && candidate.getParameterCount() == arguments.length) {
                    candidate.invoke(shadow, arguments);
                    return;
                }
            }
            throw new NoSuchMethodException(method);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The simulated reader needs a Robolectric host.", e);
        }
    }
}
