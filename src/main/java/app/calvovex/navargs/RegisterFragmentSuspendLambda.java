/*
 * A Compose content callback for RegisterFragment that takes a Composer and an int of flags. Any
 * variant other than 0 wraps a variant 0 instance in the app Theme through composableLambda.
 * Variant 0 renders LandingContent and hands it a variant 1 RegisterFragmentActionLambda, so using
 * that action starts the camera permission request. Both branches skip their work when the flags
 * and the composer say nothing changed.
 */
package app.calvovex.navargs;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.color.AppThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import th.co.landalio.dipchippoint.ui.fragment.RegisterFragment;

public final class RegisterFragmentSuspendLambda extends Lambda implements Function2 {
    public final int variant;
    public final RegisterFragment fragment;

    public RegisterFragmentSuspendLambda(RegisterFragment fragment, int variant) {
        // Arity 2 matches Function2, which takes a Composer and the int flags.
        super(2);
        this.variant = variant;
        this.fragment = fragment;
    }

    public final void invoke(Composer composer, int id) {
        int variant = this.variant;
        RegisterFragment fragment = this.fragment;
        switch (variant) {
            case 0:
                // Inner content: the register screen itself.
                if ((id & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                fragment.LandingContent(new RegisterFragmentActionLambda(fragment, 1), composer, 64, 0);
                return;
            default:
                // Outer content: wraps the register screen in the app theme.
                if ((id & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // The inner content is the variant 0 instance, so this outer call is what leads to
                // LandingContent being drawn.
                AppThemeKt.Theme(ComposableLambdaKt.composableLambda(composer,
                        1958226637, true, new RegisterFragmentSuspendLambda(fragment, 0)), composer, 6);
                return;
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                // The flags are unboxed from Number and passed to the typed invoke for either
                // variant, and the call returns Unit.
                invoke((Composer) o, ((Number) o1).intValue());
                return unit;
            default:
                invoke((Composer) o, ((Number) o1).intValue());
                return unit;
        }
    }
}
