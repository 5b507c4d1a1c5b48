/*
 * One no-argument callback class for RegisterFragment, in which variant picks the action. Variant
 * 0 dismisses the activity's open dialogs and navigates to the QR code screen with isRegister set
 * to true. Variant 1 stores a variant 0 callback as the fragment's listener and launches the
 * camera permission request. Any other value opens the system app-details settings for this
 * package. invoke runs perform for every variant and returns Unit, so the object can be called as
 * a Function0.
 */
package app.calvovex.navargs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.NavController;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import th.co.landalio.dipchippoint.R;
import th.co.landalio.dipchippoint.ui.fragment.RegisterFragment;
import th.co.landalio.dipchippoint.ui.main.MainActivity;

public final class RegisterFragmentActionLambda extends Lambda implements Function0 {
    public final int variant;
    public final RegisterFragment fragment;

    public RegisterFragmentActionLambda(RegisterFragment fragment, int variant) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.variant = variant;
        this.fragment = fragment;
    }

    public final void perform() {
        int variant = this.variant;
        RegisterFragment fragment = this.fragment;
        switch (variant) {
            case 0:
                {
                    // Close open dialogs, then go to the QR code screen in register mode.
                    MainActivity activity = fragment.mainActivity;
                    // mainActivity can be null. In that case both the dismiss step and the
                    // navigate step do nothing.
                    if (activity != null) {
                        for (androidx.fragment.app.DialogFragment dialog : activity.dialogs) {
                            dialog.dismiss();
                        }
                    }
                    MainActivity activity1 = fragment.mainActivity;
                    if (activity1 != null) {
                        NavController navController = activity1.getNavController();
                        Bundle bundle = new Bundle();
                        // The action id and this bundle carry isRegister set to true to the QR
                        // code destination.
                        bundle.putBoolean("isRegister", true);
                        navController.navigate(R.id.action_registerFragment_to_QRCodeFragment, bundle);
                    }
                    return;
                }
            case 1:
                // Ask for the camera permission; on success the variant 0 action runs.
                fragment.listener = new RegisterFragmentActionLambda(fragment, 0);
                fragment.cameraPermissionLauncher.launch(fragment.cameraPermission);
                return;
            default:
                {
                    // Open this app's system settings page.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // A package URI naming this app makes the settings screen open this app's own
                    // details page.
                    Uri uri = Uri.fromParts("package",
                            fragment.requireContext().getPackageName(), null);
                    intent.setData(uri);
                    fragment.startActivity(intent);
                    return;
                }
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every branch does the same thing. The variant only changes behaviour inside perform.
        switch (variant) {
            case 0:
                perform();
                return unit;
            case 1:
                perform();
                return unit;
            default:
                perform();
                return unit;
        }
    }
}
