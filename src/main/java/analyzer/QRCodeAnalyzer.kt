package analyzer

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * Looks for a QR code in each camera frame: its luminance (Y) plane goes to ZXing's QR reader, and
 * the text of a code that decodes goes to onQRCode, on the analysis thread. Frames without a
 * readable code are skipped. Every frame is closed, so the camera can deliver the next.
 */
class QRCodeAnalyzer(private val onQRCode: (String) -> Unit) : ImageAnalysis.Analyzer {

    override fun analyze(image: ImageProxy) {
        try {
            val plane = image.planes[0]
            val buffer = plane.buffer
            buffer.rewind()
            val luminance = ByteArray(buffer.remaining())
            buffer.get(luminance)
            // A row may be padded past the image width: rowStride is the data width.
            val source = PlanarYUVLuminanceSource(
                luminance, plane.rowStride, image.height, 0, 0, image.width, image.height, false
            )
            val text = try {
                QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
            } catch (e: ReaderException) {
                null
            }
            if (text != null) {
                onQRCode(text)
            }
        } finally {
            image.close()
        }
    }
}
