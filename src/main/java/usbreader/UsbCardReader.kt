package usbreader

import th.co.landalio.dipchippoint.model.THIDModel

/** A USB smart-card reader that reads a Thai ID card. */
interface UsbCardReader {

    /** Ends the card session of an earlier read, so that the next read starts from a reset card. */
    fun release()

    /** Reads the card in the connected reader and reports the model, or what went wrong, to [callback]. */
    fun startReading(callback: ReadCallback)

    /** Where [startReading] sends its result. */
    interface ReadCallback {
        fun onSuccess(model: THIDModel)
        fun onFailure(error: Throwable)
    }
}
