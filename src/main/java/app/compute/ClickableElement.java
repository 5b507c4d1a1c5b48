/*
 * Builds an AbstractClickable after checking that the interaction source and click action are not
 * null, passing the enabled flag and role through unchanged.
 */
package app.compute;

import interaction.InteractionSource;

import checks.Intrinsics;

import app.invoke.Nullary;

public final class ClickableElement extends AbstractClickable {
    public ClickableElement(boolean enabled, InteractionSource interactionSource, Nullary onClick, Role role) {
        super(enabled, checked(interactionSource, "interactionSource"), checked(onClick, "onClick"), role);
    }

    /**
     * Returns its argument so the null check can run inline inside the super call, which Java
     * requires to be the constructor's first statement.
     */
    private static <T> T checked(T value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
        return value;
    }
}
