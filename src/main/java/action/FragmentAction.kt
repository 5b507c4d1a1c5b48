package action

import th.co.landalio.dipchippoint.ui.fragment.QRCodeFragment

/**
 * The QR screen's analyzer callback (kind 24, the only one): each decoded text becomes the QR
 * view model's latest event, which the screen's collector reads. A text equal to the last one is
 * not seen again.
 */
class FragmentAction(private val fragment: QRCodeFragment, private val kind: Int) : (String) -> Unit {

    override fun invoke(text: String) {
        fragment.lazyHelper.value.events.value = text
    }
}
