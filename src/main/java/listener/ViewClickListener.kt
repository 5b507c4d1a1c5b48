package listener

import th.co.landalio.dipchippoint.ui.fragment.QRCodeFragment

/**
 * Runs when the QR screen's camera provider is ready (kind 4, the only one): starts the camera.
 */
class ViewClickListener(private val fragment: QRCodeFragment, private val kind: Int) : Runnable {

    override fun run() {
        fragment.startCamera(fragment.cameraProviderFuture.get())
    }
}
