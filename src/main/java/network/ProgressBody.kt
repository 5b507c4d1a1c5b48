package network

import com.jalvolia.sdk.JalvoLiaFaceScanResultCallback
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * A request body that reports how much of it has been written to the liveness session, as a
 * fraction from 0 to 1.
 */
class ProgressBody(private val body: RequestBody, private val callback: JalvoLiaFaceScanResultCallback) :
    RequestBody() {

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var written = 0L
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                if (total > 0) callback.uploadProgress(written.toFloat() / total)
            }
        }.buffer()
        body.writeTo(counting)
        counting.flush()
    }
}
