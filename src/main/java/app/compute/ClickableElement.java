package app.compute;

import interaction.InteractionSource;

import checks.Intrinsics;

import app.invoke.Nullary;

public final class ClickableElement extends AbstractClickable {
    public ClickableElement(boolean enabled, InteractionSource interactionSource, Nullary onClick, Role role) {
        // interactionSource and onClick fail here with their parameter names, but role is not
        // checked and may be null.
        Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        super(enabled, interactionSource, onClick, role);
    }
}
