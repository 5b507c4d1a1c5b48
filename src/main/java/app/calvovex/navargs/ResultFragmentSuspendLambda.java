package app.calvovex.navargs;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.color.AppThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import th.co.landalio.dipchippoint.ui.fragment.ResultFragment;

/**
 * Two composable bodies in one class, chosen by variant. 0 draws the result screen; any other
 * value wraps a fresh variant 0 instance in AppTheme.
 */
public final class ResultFragmentSuspendLambda extends Lambda implements Function2 {
    public final int variant;
    public final ResultFragment fragment;

    public ResultFragmentSuspendLambda(ResultFragment fragment, int variant) {
        super(2);
        this.variant = variant;
        this.fragment = fragment;
    }

    public final void invoke(Composer composer, int id) {
        int variant = this.variant;
        ResultFragment fragment = this.fragment;
        switch (variant) {
            case 0:
                // Inner content: the result screen for the status passed in the arguments.
                if ((id & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // The status is read from the fragment's navigation arguments each time this runs,
                // not kept in this lambda.
                // Finish closes the activity as ResultFragment.kt does (the left-out ScopeCloseTask's
                // default case went back instead).
                Function0<Unit> finish = () -> {
                    if (fragment.getActivity() != null) fragment.getActivity().finish();
                    return Unit.INSTANCE;
                };
                fragment.ResultScreen(fragment.getArgs().status, finish, composer, 512, 0);
                return;
            default:
                // Outer content: wraps the result screen in the app theme.
                if ((id & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // Builds a new variant 0 instance on every call and passes it as the themed
                // content.
                AppThemeKt.Theme(ComposableLambdaKt.composableLambda(composer,
                        -1831527655, true, new ResultFragmentSuspendLambda(fragment, 0)), composer, 6);
                return;
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                invoke((Composer) o, ((Number) o1).intValue());
                return unit;
            default:
                invoke((Composer) o, ((Number) o1).intValue());
                return unit;
        }
    }
}
