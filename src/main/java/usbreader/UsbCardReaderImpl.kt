package usbreader

import ac3.CcidReader
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Log
import androidx.core.content.IntentCompat
import calvovex.CalvoVex
import java.io.File
import java.io.IOException
import th.co.landalio.dipchippoint.model.THIDModel

/**
 * The USB card reader. The card-reader screen's setup gives it [permissionIntent] and registers
 * [usbReceiver] for [actionUsbPermission] and USB attach/detach. An attached reader is opened once
 * the user allows it ([openDevice]); [startReading] then reads the Thai ID card in it, writes the
 * card photo to `<filesDir>/reader_id_card_image.png` and reports a [THIDModel].
 */
class UsbCardReaderImpl(@JvmField val context: Context) : UsbCardReader {

    @JvmField
    var usbManager: UsbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager

    /** The reader library's reader; it opens one device at a time. */
    @JvmField
    val reader = CcidReader(usbManager)

    /** The broadcast action of the permission answer, per package. */
    @JvmField
    val actionUsbPermission = "${context.packageName}.USB_PERMISSION"

    /** Sent by the system with the user's answer; set by the screen's setup. */
    @JvmField
    var permissionIntent: PendingIntent? = null

    /** Gets each card read. */
    @JvmField
    var cardListener: (THIDModel) -> Unit = {}

    /** Called when a reader has been opened. */
    @JvmField
    var connectListener: () -> Unit = {}

    /** Runs when a USB device is attached; by default it opens the first attached device. */
    @JvmField
    var callbackReader: () -> Unit = {
        getDeviceList().values.firstOrNull()?.let { first ->
            device = null
            pendingDevice = first
            openDevice()
        }
    }

    /** The device to open, or the open one. */
    @JvmField
    var device: UsbDevice? = null

    /** The device waiting for the user's permission. */
    @JvmField
    var pendingDevice: UsbDevice? = null

    @JvmField
    var connected = false

    @JvmField
    val usbReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extra = IntentCompat.getParcelableExtra(intent, UsbManager.EXTRA_DEVICE, UsbDevice::class.java)
            when (intent.action) {
                UsbManager.ACTION_USB_DEVICE_ATTACHED -> callbackReader()
                UsbManager.ACTION_USB_DEVICE_DETACHED -> if (extra == device || extra == pendingDevice) {
                    reader.close()
                    device = null
                    pendingDevice = null
                    connected = false
                }
                actionUsbPermission -> {
                    val target = extra ?: pendingDevice
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false) && target != null) {
                        open(target)
                    }
                }
            }
        }
    }

    /** The attached USB devices by name. */
    fun getDeviceList(): Map<String, UsbDevice?> = usbManager.deviceList

    /** Asks the user to allow [device] (or [pendingDevice]); the answer comes to [usbReceiver]. */
    fun openDevice() {
        val target = device ?: pendingDevice ?: return
        pendingDevice = target
        usbManager.requestPermission(target, permissionIntent)
    }

    private fun open(target: UsbDevice) {
        try {
            if (reader.device != target) {
                reader.open(target)
            }
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "Cannot open ${target.deviceName}", e)
            connected = false
            return
        }
        device = target
        pendingDevice = null
        connected = true
        connectListener()
    }

    override fun release() {
        if (reader.device != null) {
            reader.power(SLOT, CcidReader.CARD_POWER_DOWN)
        }
    }

    override fun startReading(callback: UsbCardReader.ReadCallback) {
        val model = try {
            readCard()
        } catch (e: Exception) {
            callback.onFailure(e)
            return
        }
        cardListener(model)
        callback.onSuccess(model)
    }

    private fun readCard(): THIDModel {
        check(connected) { "No reader is connected." }
        check(reader.getState(SLOT) == CcidReader.STATE_PRESENT) { "No card in the reader." }
        val atr = reader.power(SLOT, CcidReader.CARD_WARM_RESET)
        reader.setProtocol(SLOT, CcidReader.PROTOCOL_T0 or CcidReader.PROTOCOL_T1)
        // Cards whose answer to reset starts 3B 67 take GET RESPONSE with P2 = 1.
        val getResponseP2 = if (atr.size > 1 && atr[0] == 0x3B.toByte() && atr[1] == 0x67.toByte()) 1 else 0
        status(transmit(apdu(0x00, 0xA4, 0x04, 0x00, 0x08, 0xA0, 0x00, 0x00, 0x00, 0x54, 0x48, 0x00, 0x01)))

        fun read(offset: Int, length: Int): ByteArray {
            var response = transmit(apdu(0x80, 0xB0, offset shr 8, offset and 0xFF, 0x02, 0x00, length))
            // Under T=0 the card only tells how many bytes wait (61 xx); GET RESPONSE fetches them.
            if (response.size == 2 && response[0] == 0x61.toByte()) {
                response = transmit(apdu(0x00, 0xC0, 0x00, getResponseP2, response[1].toInt() and 0xFF))
            }
            return status(response)
        }
        fun text(offset: Int, length: Int) = CalvoVex.getInstance().decode(read(offset, length))
        fun List<String>.part(index: Int) = getOrElse(index) { "" }.trim()

        // Names are title#first#middle#last; the address is '#'-separated parts, some empty.
        val th = text(0x0011, 100).split('#')
        val en = text(0x0075, 100).split('#')
        val model = THIDModel(
            CID = text(0x0004, 13),
            titleTH = th.part(0),
            nameTH = listOf(th.part(1), th.part(2)).filter { it.isNotEmpty() }.joinToString(" "),
            lastNameTH = th.part(3),
            titleEN = en.part(0),
            nameEN = listOf(en.part(1), en.part(2)).filter { it.isNotEmpty() }.joinToString(" "),
            lastNameEN = en.part(3),
            dob = text(0x00D9, 8),
            gender = text(0x00E1, 1),
            dateOfIssue = text(0x0167, 8),
            exp = text(0x016F, 8),
            address = text(0x1579, 100).split('#').map { it.trim() }.filter { it.isNotEmpty() }.joinToString(" "),
        )
        val photo = (0 until 20).map { read(0x017B + it * 255, 255) }.reduce(ByteArray::plus)
        File(context.filesDir, IMAGE_FILE).writeBytes(jpegOnly(photo))
        return model
    }

    private fun transmit(command: ByteArray): ByteArray {
        val response = ByteArray(258)
        val length = reader.transmit(SLOT, command, command.size, response, response.size)
        return response.copyOf(length)
    }

    /** The data of a response APDU that ends in 90 00 (or 61 xx, more data waiting). */
    private fun status(response: ByteArray): ByteArray {
        val sw1 = response[response.size - 2].toInt() and 0xFF
        val sw2 = response[response.size - 1].toInt() and 0xFF
        if (!(sw1 == 0x90 && sw2 == 0x00) && sw1 != 0x61) {
            throw IOException("The card answered %02X %02X.".format(sw1, sw2))
        }
        return response.copyOf(response.size - 2)
    }

    private fun apdu(vararg bytes: Int) = ByteArray(bytes.size) { bytes[it].toByte() }

    /** The photo area is padded after the JPEG's end marker (FF D9); the padding is cut off. */
    private fun jpegOnly(photo: ByteArray): ByteArray {
        for (i in photo.size - 2 downTo 0) {
            if (photo[i] == 0xFF.toByte() && photo[i + 1] == 0xD9.toByte()) {
                return photo.copyOf(i + 2)
            }
        }
        return photo
    }

    private companion object {
        const val TAG = "UsbCardReader"
        const val SLOT = 0
        const val IMAGE_FILE = "reader_id_card_image.png"
    }
}
