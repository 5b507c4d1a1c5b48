package app.calvovex.navargs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import app.color.AppThemeKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import th.co.landalio.dipchippoint.R;
import th.co.landalio.dipchippoint.ui.fragment.LandingFragment;
import th.co.landalio.dipchippoint.ui.main.MainActivity;
import kotlin.Unit;

/**
 * Runs one of three landing-screen actions chosen by step: 0 goes to the QR code screen, 1 asks
 * for camera permission first, and any other value opens this app's settings.
 * As a composable (Function2, from LandingAction.2.java), step 0 draws the landing content; any
 * other step wraps that content in the app theme. It is no kotlin Lambda, whose one arity would
 * fail Kotlin's cast to the other function type.
 */
public final class LandingAction implements Function0, Function2 {

    public final int step;

    public final LandingFragment fragment;

    public LandingAction(LandingFragment landingFragment, int i) {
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

   @Override
   public final Object invoke(Object x0, Object x1) {
      switch (this.step) {
         case 0:
            this.referencesEqualApply((Composer) x0, ((Number) x1).intValue());
            return Unit.INSTANCE;
         default:
            this.referencesEqualApply((Composer) x0, ((Number) x1).intValue());
            return Unit.INSTANCE;
      }
   }

   public final void referencesEqualApply(Composer composer, int changed) {
      int id = this.step;
      switch (id) {
         case 0:
            // Nothing changed: let the composer skip this group if it can
            if ((changed & 11) == 2) {
               Composer restartingComposer = composer;
               if (restartingComposer.getSkipping()) {
                  restartingComposer.skipToGroupEnd();
                  return;
               }
            }
            this.fragment.LandingScreen(new LandingAction(this.fragment, 1), composer, 64, 0);
            break;
         default:
            // Same skip test as case 0: mask 11 keeps bits 1, 2 and 8, so changed 2 or 6 gives 2
            // and may skip, while 3 gives 3 and redraws.
            if ((changed & 11) == 2) {
               Composer restartingComposer = composer;
               if (restartingComposer.getSkipping()) {
                  restartingComposer.skipToGroupEnd();
                  return;
               }
            }
            // The themed content is a new LandingAction with id 0, so this branch nests case 0
            // inside Theme; it goes as a plain Function2, since Kotlin's cast reads the Function0
            // of this class as its arity.
            AppThemeKt.Theme(ComposableLambdaKt.composableLambda(composer, -781108485, true, (Function2) new LandingAction(this.fragment, 0)::invoke), composer, 6);
      }
   }
}
