package listener

import android.view.View
import th.co.landalio.dipchippoint.ui.fragment.QRCodeFragment

/**
 * The QR screen's switch-camera button (kind 3, the only one): turns to the other lens (back 1,
 * front 0) and binds the camera again.
 */
class SwitchCameraClickListener(private val fragment: QRCodeFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.cameraMode = if (fragment.cameraMode == 1) 0 else 1
        fragment.startCamera(fragment.cameraProviderFuture.get())
    }
}
