/*
 * Shows a registration landing screen in a fragment and runs a callback once the camera permission
 * is granted. onCreateView inflates a layout, finds its ComposeView and hands composition to a
 * RegisterFragmentSuspendLambda object, while LandingContent lays out the screen and passes button
 * clicks to the lambda it receives. The permission launcher is created as a field, so it exists
 * before the fragment starts, and its result path calls listener only on a grant. onViewCreated
 * then registers the back-press callback.
 */
package th.co.landalio.dipchippoint.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.backpress.BackPressFragment
import component.PrimaryButton
import component.IconDescriptionItem
import th.co.landalio.dipchippoint.R
import app.calvovex.navargs.RegisterFragmentActionLambda
import app.calvovex.navargs.RegisterFragmentSuspendLambda

class RegisterFragment : BackPressFragment() {

    // Invoked once the camera permission is available: opens the QR screen to register.
    @JvmField
    var listener: (() -> Unit)? = RegisterFragmentActionLambda(this, 0) as () -> Unit

    /**
     * Permission name to pass to cameraPermissionLauncher.launch; the launcher itself does not
     * read this field.
     */
    @JvmField
    val cameraPermission = Manifest.permission.CAMERA
    /**
     * Registered during construction because the Activity Result API rejects registration once the
     * fragment has reached STARTED; a denied request reaches the callback with false and does
     * nothing.
     */
    @JvmField
    val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // With listener set to null, a granted result has no effect either.
                listener?.invoke()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        registerBackCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so container only supplies layout parameters and the fragment
        // manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_landing, container, false)
            .apply {
                // The layout must contain a ComposeView with this id; without it the lookup yields
                // null and the setContent call below throws.
                val rootView = this.findViewById<ComposeView>(R.id.compose_view)
                rootView.setContent {
                    // The screen in the app theme (RegisterFragmentSuspendLambda 1 around 0); its
                    // start button asks for the camera permission (RegisterFragmentActionLambda 1),
                    // which runs the listener once granted.
                    RegisterFragmentSuspendLambda(this@RegisterFragment, 1).invoke(currentComposer, 0)
                }
            }
    }

    @Composable
    fun LandingContent(modifier: (() -> Unit)? = null) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.register),
                contentDescription = null,
                modifier = Modifier.padding(top = 50.dp),
                contentScale = ContentScale.Fit
            )
            Text(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.space_large)),
                text = stringResource(R.string.register_header),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall
            )
            IconDescriptionItem(
                modifier = Modifier.padding(top = 40.dp),
                icon = painterResource(R.drawable.qr_icon),
                description = stringResource(R.string.register_content_qr)
            )
            IconDescriptionItem(
                modifier = Modifier.padding(top = 40.dp),
                icon = painterResource(R.drawable.ic_scan),
                description = stringResource(R.string.register_content_scan)
            )
            // Weight 1 makes the spacer take all leftover height in the column, which pushes the
            // button to the bottom edge.
            Spacer(
                modifier = Modifier.weight(1f)
            )
            // The button is always enabled; when no callback was passed, a click does nothing.
            PrimaryButton(
                text = stringResource(R.string.landing_start),
                modifier = Modifier.padding(dimensionResource(R.dimen.space_large)),
                enabled = true,
                onClick = { modifier?.invoke() }
            )
        }
    }

}
