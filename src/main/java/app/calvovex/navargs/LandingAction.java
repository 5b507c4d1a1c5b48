package app.calvovex.navargs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import th.co.landalio.dipchippoint.R;
import th.co.landalio.dipchippoint.ui.fragment.LandingFragment;
import th.co.landalio.dipchippoint.ui.main.MainActivity;
import kotlin.Unit;

/**
 * Runs one of three landing-screen actions chosen by step: 0 goes to the QR code screen, 1 asks
 * for camera permission first, and any other value opens this app's settings.
 */
public final class LandingAction extends Lambda implements Function0 {

    public final int step;

    public final LandingFragment fragment;

    public LandingAction(LandingFragment landingFragment, int i) {
        super(0);
        this.step = i;
        this.fragment = landingFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (step) {
            case 0:
                runAction();
                return unit;
            case 1:
                runAction();
                return unit;
            default:
                runAction();
                return unit;
        }
    }

    public final void runAction() {
        int action = this.step;
        LandingFragment landingFragment = this.fragment;
        switch (action) {
            case 0: {
                // Close any open dialogs, then open the QR code screen
                int classInit = LandingFragment.$stable;
                // With no attached activity, the dialog loop and the navigation are both skipped,
                // and nothing happens.
                MainActivity activity = landingFragment.mainActivity;
                if (activity != null) {
                    for (DialogFragment pendingDialog : activity.dialogs) {
                        pendingDialog.dismiss();
                    }
                }

                MainActivity mainActivity = landingFragment.mainActivity;
                if (mainActivity != null) {
                    NavController navController = mainActivity.getNavController();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isRegister", false);
                    navController.navigate(R.id.action_landingFragment_to_QRCodeFragment, bundle);
                }
                return;
            }
            case 1:
                // Queue step 0 to run once the permission request is answered
                landingFragment.navigator = new LandingAction(landingFragment, 0);
                landingFragment.permissionLauncher.launch(landingFragment.cameraPermission);
                return;
            default: {
                // Open this app's system settings page
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri fromParts = Uri.fromParts("package",
                        landingFragment.requireContext().getPackageName(), null);
                // This guard stops the intent from being started with a null data URI.
                Intrinsics.checkNotNullExpressionValue(fromParts, "fromParts(...)");
                intent.setData(fromParts);
                landingFragment.startActivity(intent);
                return;
            }
        }
    }
}
