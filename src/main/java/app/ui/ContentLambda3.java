/*
 * Captures every argument of a surface call and, on invoke, replays StateHolderUtils.surface with
 * the supplied scope, then returns Done.INSTANCE. The changed argument is cast to Number and read,
 * but its value does not affect the call.
 */
package app.ui;

import app.interaction.InteractionState;

import app.codec.FontScope;

import app.filter.ResourceTypeAlt;

import app.analytics.StateHolderUtils;

import app.result.Done;

import app.modifier.UiModifier;

import app.invoke.Alias;
import app.invoke.Nullary;

import app.select.FunctionBase;

import app.flags.ChangeFlags;

public final class ContentLambda3 extends FunctionBase
        implements Alias {
    public final Nullary state;
    public final UiModifier colors;
    public final boolean enabled;
    public final ResourceTypeAlt placement;
    public final long startMillis;
    public final long endMillis;
    public final float elevation;
    public final InteractionState shape;
    public final Alias modifier;
    /**
     * rows is not passed directly: invoke forces its bit 0 on before ChangeFlags.update, while
     * columns is passed through unchanged.
     */
    public final int rows;
    public final int columns;

    public ContentLambda3(Nullary state, UiModifier colors, boolean enabled, ResourceTypeAlt placement, long startMillis, long endMillis, float elevation, InteractionState shape, Alias modifier, int rows, int columns) {
        this.state = state;
        this.colors = colors;
        this.enabled = enabled;
        this.placement = placement;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.elevation = elevation;
        this.shape = shape;
        this.modifier = modifier;
        this.rows = rows;
        this.columns = columns;
        super(2);
    }

    /**
     * A scopeArg that is not a FontScope, or a changedArg that is not a Number, fails its cast
     * before surface runs. For example, rows 4 becomes 4 | 1 = 5 before the update.
     */
    @Override
    public final Object invoke(Object scopeArg, Object changedArg) {
        FontScope scope = (FontScope) scopeArg;
        ((Number) changedArg).intValue();
        // Re-run the surface with the stored arguments and updated change flags
        StateHolderUtils.surface(this.state, this.colors, this.enabled, this.placement, this.startMillis, this.endMillis, this.elevation, this.shape, this.modifier, scope, ChangeFlags.update(this.rows | 1), this.columns);
        return Done.INSTANCE;
    }
}
