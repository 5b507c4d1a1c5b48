package androidx.compose.ui.platform

import app.auth.RegisterAPIKey
import app.auth.SubmitScannedCalvoVex
import app.liveness.QRCodeParser
import kotlinx.coroutines.flow.FlowCollector
import th.co.landalio.dipchippoint.model.QRRegisterAPI
import th.co.landalio.dipchippoint.model.QRRequestCalvoVex
import th.co.landalio.dipchippoint.ui.fragment.QRCodeFragment

/**
 * The QR screen's collector body (kind 1, the only one): a scanned text that is one of the app's
 * codes goes to the main view model, as RegisterAPIKey for a register code or as
 * SubmitScannedCalvoVex for a verification code, and the screen closes. Any other text is left
 * alone and the screen keeps scanning.
 */
class v0_2(private val fragment: QRCodeFragment, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val text = value as? String ?: return
        val activity = fragment.mainActivity!!
        when (val code = QRCodeParser.parse(text)) {
            is QRRegisterAPI -> activity.viewModel.onIntent(RegisterAPIKey(code))
            is QRRequestCalvoVex -> activity.viewModel.onIntent(SubmitScannedCalvoVex(activity, code))
            else -> return
        }
        activity.navigateBack()
    }
}
