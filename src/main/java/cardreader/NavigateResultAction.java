/*
 * A zero-argument Kotlin function object bound to a card-reader fragment and an integer index that
 * picks one of two actions. Invoking it runs navigate and returns Unit. Index 0 sends a reset
 * intent to the fragment's view model. Any other index takes the fragment's main activity, packs a
 * zero-attempt completion status into a bundle, and navigates to the result screen.
 */
package cardreader;

import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import th.co.landalio.dipchippoint.R;
import th.co.landalio.dipchippoint.model.LiveNessCompleteStatus;
import th.co.landalio.dipchippoint.ui.cardreader.CardReaderFragment;
import th.co.landalio.dipchippoint.ui.main.MainActivity;

public final class NavigateResultAction extends Lambda implements Function0 {

    public final int index;
    public final CardReaderFragment fragment;

    /**
     * Passes arity 0 to Lambda, matching the no-argument Function0 contract.
     */
    public NavigateResultAction(CardReaderFragment fragment, int index) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Unit i = Unit.INSTANCE;

        switch (index) {
            // Both branches return Unit.INSTANCE, so callers cannot tell which action ran.
            case 0: navigate(); return i;
            default: navigate(); return i;
        }
    }
    
    public final void navigate() {
        MainActivity activity;
        switch (index) {
            // Index 0 only resets the reader and performs no navigation.
            case 0:
                int i = CardReaderFragment.ZERO;
                fragment.getViewModel().onIntent(ResetReader.instance);
                return;

            default:
                int id = CardReaderFragment.ZERO;
                activity = fragment.mainActivity;
                // Without an attached activity the navigation is skipped and nothing else happens.
                if(activity == null) return;

                activity.canNavigateUp();

                LiveNessCompleteStatus status =LiveNessCompleteStatus.zeroAttempt;
                Intrinsics.checkNotNullParameter(status, "status");
                NavController navController = activity.getNavController();
                
                // Pass the status as a navigation argument, parcelable or serializable
                Bundle bundle = new Bundle();
                // Parcelable is tested first, so a type implementing both interfaces is stored as
                // a parcelable under "status"; if it is neither, the bundle stays empty.
                if(Parcelable.class.isAssignableFrom(LiveNessCompleteStatus.class)) {
                    bundle.putParcelable("status", (Parcelable) (Object) status);
                }else if(Serializable.class.isAssignableFrom(LiveNessCompleteStatus.class)) {
                    bundle.putSerializable("status", status);
                }
                // Navigates by the landing-to-result action id, passing the bundle as destination
                // arguments.
                navController.navigate(R.id.action_landingFragment_to_resultFragment, bundle);
                return;
        }
    }

}
