package listener

import androidx.camera.core.CameraSelector
import th.co.landalio.dipchippoint.ui.fragment.QRCodeFragment

/**
 * Runs when the QR screen's camera provider is ready (kind 4, the only one): picks the lens and
 * starts the camera.
 */
class ViewClickListener(private val fragment: QRCodeFragment, private val kind: Int) : Runnable {

    override fun run() {
        val cameraProvider = fragment.cameraProviderFuture.get()
        // Lens facing 1 when the default back selector finds a camera, otherwise 0.
        fragment.cameraMode = if (cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) 1 else 0
        fragment.startCamera(cameraProvider)
    }
}
