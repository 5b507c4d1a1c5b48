/*
 * Shows the landing screen of a fragment, with Compose content hosted in a ComposeView that is
 * inflated from an XML layout. onCreateView inflates that layout and sets its Compose content to
 * LandingAction(this, 1), invoked with the current composer. LandingScreen lays out a welcome
 * image, a header, three icon rows and a start button at the bottom. The camera permission
 * launcher is registered while the fragment is constructed, and it calls the navigator field only
 * when the permission is granted. The back callback is registered once the view exists.
 */
package th.co.landalio.dipchippoint.ui.fragment

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.backpress.BackPressFragment
import theme.BackgroundColor
import component.IconDescriptionItem
import component.PrimaryButton
import th.co.landalio.dipchippoint.R
import app.calvovex.navargs.LandingAction

class LandingFragment : BackPressFragment() {

    /**
     * Runs once the camera permission is granted: opens the QR screen for a verification.
     */
    @JvmField
    var navigator: () -> Unit = LandingAction(this, 0) as () -> Unit

    @JvmField
    val cameraPermission = Manifest.permission.CAMERA

    /**
     * Registration happens in a field initializer, that is, while the fragment is constructed,
     * because the Activity Result API requires it before the fragment is created. A denied request
     * does nothing, so the user stays here. navigator is read when the result arrives, so a lambda
     * assigned later is the one that runs.
     */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                navigator()
            }
        }

    override fun onViewCreated(view: View) {
        registerBackCallback()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the fragment's host adds the returned view to container
        // itself, and a view attached here would already have a parent.
        val view = inflater.inflate(R.layout.fragment_landing, container, false)

        view.findViewById<ComposeView>(R.id.compose_view).setContent {
            // The screen in the app theme (LandingAction 1 around 0); the start button asks for
            // the camera permission first
            LandingAction(this, 1).invoke(currentComposer, 0)
        }

        return view
    }

    @Composable
    fun LandingScreen(navigator: (() -> Unit)? = null) {

        // Fills the whole screen with the app background colour and centres each child
        // horizontally.
        Column(
            modifier = Modifier
                .background(BackgroundColor)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // FillWidth scales the image to the width it is given, keeping its aspect ratio, so
            // its height follows from that width.
            Image(
                painter = painterResource(R.drawable.welcome),
                contentDescription = null,
                modifier = Modifier.padding(top = 50.dp),
                contentScale = ContentScale.FillWidth,
            )

            Text(
                text = stringResource(R.string.landing_header),
                modifier = Modifier.padding(top = dimensionResource(R.dimen.space_large)),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )

            // Each of the three rows uses the same large top spacing from resources, so they stay
            // evenly spaced.
            IconDescriptionItem(
                Modifier.padding(top = dimensionResource(R.dimen.space_large)),
                painterResource(R.drawable.qr_icon),
                stringResource(R.string.landing_content_otp),
            )

            IconDescriptionItem(
                Modifier.padding(top = dimensionResource(R.dimen.space_large)),
                painterResource(R.drawable.msg_icon),
                stringResource(R.string.landing_content_qr),
            )

            IconDescriptionItem(
                Modifier.padding(top = dimensionResource(R.dimen.space_large)),
                painterResource(R.drawable.card_icon),
                stringResource(R.string.landing_content_card),
            )

            // Takes whatever height the column has left after the other children, which pushes the
            // button to the bottom; with no spare height it measures zero.
            Spacer(modifier = Modifier.weight(1f))

            // The click lambda uses a safe call, so with the default null navigator a tap does
            // nothing.
            PrimaryButton(
                Modifier.padding(dimensionResource(R.dimen.space_large)),
                stringResource(R.string.landing_start),
                true,
                { navigator?.invoke() },
            )
        }

    }

}
