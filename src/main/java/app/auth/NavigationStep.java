/*
 * Screen event carrying the MainActivity context, which RegisterResultNavigation sends to the
 * activity's view model.
 */
package app.auth;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import th.co.landalio.dipchippoint.ui.main.MainActivity;

public final class NavigationStep extends ScreenEvent {
    public final Context context;

    public NavigationStep(MainActivity context) {
        super();
        // A null context is rejected here, so hashCode below can call context.hashCode without a
        // null check.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationStep)) {
            return false;
        }
        NavigationStep navigationStep = (NavigationStep) obj;
        // Two steps are equal only when they hold equal contexts, which matches hashCode.
        return Intrinsics.areEqual(this.context, navigationStep.context);
    }

    public int hashCode() {
        return this.context.hashCode();
    }

    public String toString() {
        return "StartIntervalSecurityCheck(context=" + this.context + ")";
    }
}
