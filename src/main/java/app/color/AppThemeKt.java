package app.color;

import app.codec.FontScope;
import app.codec.AtomicRunnableHolder;
import app.codec.FontScopeHandle;

import app.palette.BaseColors;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.IlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlIlIlIlIlIlIl;

import app.lambda.RestartLambda;

import app.ui.ContentLambda2;

import app.security.Event;

import app.internal.Intrinsics;

/**
 * Application theme: applies the app's color scheme and typography to composable content.
 */
public abstract class AppThemeKt {

    public static final ColorScheme colorScheme;

/**
 * Static constructor for initializing [colorScheme].
 */
    static {
        colorScheme = IlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(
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
                BaseColors.surface,
                Color.brandOnSurface, Color.brandSurfaceVariant,
                Color.brandOnSurfaceVariant,
                Color.brandOnBackground,
                Color.brandInverseOnSurface,
                Color.brandError,
                Color.brandOnError,
                Color.brandErrorContainer,
                Color.brandOnErrorContainer, Color.brandOutline, 403177472
        );
    }

    public static final void Theme(ContentLambda2 content, FontScopeHandle handle, int flags) {
        int dirty;
        Intrinsics.checkNotNullParameter(content, "content");
        FontScope scope = (FontScope) handle;
        scope.startRestartGroup(1072979838);
        // When the caller passes no change state for content (bits 1-3 are zero), compare it here:
        // 4 marks it changed, 2 unchanged.
        if ((flags & 0xe) == 0) {
            dirty = (scope.changed(content) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        // Skip only when content is known unchanged, no force bit is set, and the scope allows
        // skipping.
        if ((dirty & 0xb) == 2 && scope.getSkipping()) {
            scope.skipToGroupEnd();
        } else {
            // Shifting by 9 moves content's 3-bit change state into the slot of invoke's fourth
            // argument, bits 10-12.
            Event.invoke(colorScheme, null, ColorPresets.STYLES, content, scope, (dirty << 9) & 0x1c00 | 0x186, 2);
        }
        // With no recompose scope nothing is registered; otherwise a RestartLambda keeps the same
        // content and flags.
        AtomicRunnableHolder holder = scope.getRecomposeScope();
        if (holder != null) {
            holder.updateScope = new RestartLambda(content, flags, 3);
        }
    }
}
