/*
 * Zero-argument callback that moves MainActivity's navigation according to a step code chosen at
 * construction. Step 0 opens the result screen from the landing screen with a zero-attempt
 * liveness status, and every other step goes from the register screen back to the landing screen.
 * invoke runs performNavigation and returns Unit.
 */
package app.auth;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.navigation.NavController;

import th.co.landalio.dipchippoint.R;
import th.co.landalio.dipchippoint.model.LiveNessCompleteStatus;
import th.co.landalio.dipchippoint.ui.main.MainActivity;

public final class RegisterNavigation extends Lambda implements Function0 {
    public final MainActivity activity;
    public final int step;

    public RegisterNavigation(MainActivity mainActivity, int i) {
        super(0);
        this.step = i;
        this.activity = mainActivity;
    }

    public final void performNavigation() {
        int i = this.step;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                LiveNessCompleteStatus zeroAttempt = LiveNessCompleteStatus.zeroAttempt;
                // The NavController is fetched when the callback runs, not when it is built, so it
                // uses whatever controller the activity holds at that moment.
                NavController navController = mainActivity.getNavController();
                Bundle bundle = new Bundle();
                // The status goes under the key status as a Parcelable if LiveNessCompleteStatus
                // implements Parcelable, otherwise as a Serializable; if it is neither, navigate
                // receives an empty bundle.
                if (Parcelable.class.isAssignableFrom(LiveNessCompleteStatus.class)) {
                    bundle.putParcelable("status", (Parcelable) (Object) zeroAttempt);
                } else if (Serializable.class.isAssignableFrom(LiveNessCompleteStatus.class)) {
                    bundle.putSerializable("status", zeroAttempt);
                }
                navController.navigate(R.id.action_landingFragment_to_resultFragment, bundle);
                break;
            case 1:
                // Case 1 and default run the same navigation, so for example step 7 behaves
                // exactly like step 1.
                mainActivity.getNavController().navigate(R.id.action_registerFragment_to_landingFragment, null);
                break;
            default:
                mainActivity.getNavController().navigate(R.id.action_registerFragment_to_landingFragment, null);
                break;
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Branches are identical. step only matters inside performNavigation, and every call
        // returns Unit.INSTANCE.
        switch (this.step) {
            case 0:
                performNavigation();
                return Unit.INSTANCE;
            case 1:
                performNavigation();
                return Unit.INSTANCE;
            default:
                performNavigation();
                return Unit.INSTANCE;
        }
    }
}
