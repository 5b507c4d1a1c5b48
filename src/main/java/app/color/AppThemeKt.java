/*
 * Builds one light color scheme when the class loads and offers a composable that wraps content in
 * a Material theme using that scheme and the shared typography. The composable follows the
 * restart-group protocol: it records whether the content changed, skips rendering when it did not,
 * and registers a restart lambda.
 */
package app.color;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Application theme: applies the app's color scheme and typography to composable content.
 */
public abstract class AppThemeKt {

    public static final ColorScheme colorScheme;

/**
 * Static constructor for initializing [colorScheme].
 */
    static {
        // Arguments are positional, so their order must match the parameter list of
        // lightColorScheme.
        colorScheme = ThemeValues.lightColorScheme(
                Color.brandPrimary,
                Color.brandOnPrimary,
                Color.brandPrimaryContainer,
                Color.brandOnPrimaryContainer,
                Color.brandInversePrimary,
                Color.brandSecondary,
                Color.brandOnSecondary,
                Color.brandSecondaryContainer,
                Color.brandOnSecondaryContainer,
                Color.brandTertiary,
                Color.brandOnTertiary,
                Color.brandTertiaryContainer,
                Color.brandOnTertiaryContainer,
                Color.brandBackground, Color.brandOnBackground,
                Color.brandSurface,
                Color.brandOnSurface, Color.brandSurfaceVariant,
                Color.brandOnSurfaceVariant,
                Color.brandOnBackground,
                Color.brandInverseOnSurface,
                Color.brandError,
                Color.brandOnError,
                Color.brandErrorContainer,
                Color.brandOnErrorContainer, Color.brandOutline
        );
    }

    public static final void Theme(Function2 content, Composer handle, int flags) {
        int dirty;
        Intrinsics.checkNotNullParameter(content, "content");
        Composer scope = handle;
        scope.startRestartGroup(1072979838);
        // When the caller passed no change state for content, the composer is asked: 4 means
        // changed, 2 means the same, so flags 0 with unchanged content gives dirty 2.
        if ((flags & 0xe) == 0) {
            dirty = (scope.changed(content) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        // Masking with 0xb keeps content's state and the lowest bit; dirty 2 gives 2 and may skip,
        // dirty 4 gives 0 and renders.
        if ((dirty & 0xb) == 2 && scope.getSkipping()) {
            scope.skipToGroupEnd();
        } else {
            // Shifting by 9 moves content's change bits into the fourth argument's slot, so dirty
            // 4 becomes 0x800.
            MaterialThemeKt.MaterialTheme(colorScheme, null, ColorPresets.STYLES, content, scope, (dirty << 9) & 0x1c00 | 0x186, 2);
        }
        // Ending the restart group gives its recompose scope. With none nothing is registered;
        // otherwise a restart lambda keeps the same content and flags.
        ScopeUpdateScope holder = scope.endRestartGroup();
        if (holder != null) {
            holder.updateScope((c, changed) -> {
                // Setting the lowest bit marks the rerun as forced.
                Theme(content, c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
