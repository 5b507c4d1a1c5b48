/*
 * Re-runs one of two view host composables with the arguments captured at construction, acting as
 * a two-argument callback that takes a composer and a changed value. The constructor used fixes
 * branch and decides whether layoutState holds a TernaryOperation or a Unary, and update casts it
 * back to that type when forwarding. Each invocation returns the shared FontState.scope value.
 */
package app.viewinterop;

import app.codec.FontScope;

import androidx.lifecycle.AndroidView_androidKt;

import base.LayoutState;
import base.FontState;

import modifier.ViewOwner;

import app.invoke.TernaryOperation;
import app.invoke.Alias;
import app.invoke.Unary;

import function.FunctionBase;

import PackageHelper.ViewLifecycle;

/**
 * Restart lambda that calls the view host composable again with the same arguments.
 */
public final class ViewHolderUpdater extends FunctionBase
        implements Alias {
    // 0 restarts the three-argument factory host, anything else the one-argument factory host
    public final int branch;
    public final Unary scope;
    public final ViewOwner owner;
    public final Unary unary;
    public final Unary alias;
    public final int count;
    public final int frame;
    public final LayoutState layoutState;

    /**
     * Stores the ternary in layoutState, which update casts back to TernaryOperation for
     * AndroidViewBinding; count and frame are kept as flags for the re-run.
     */
    public ViewHolderUpdater(TernaryOperation ternary, ViewOwner owner,
                             Unary scope, Unary unary,
                             Unary alias, int count, int frame) {
        super(2);
        this.branch = 0;
        this.layoutState = ternary;
        this.owner = owner;
        this.scope = scope;
        this.unary = unary;
        this.alias = alias;
        this.count = count;
        this.frame = frame;
    }

    /**
     * Here unary2 becomes layoutState and is later passed as the Unary factory in the fifth
     * position to AndroidView.
     */
    public ViewHolderUpdater(Unary scope, ViewOwner owner,
                             Unary unary, Unary alias,
                             Unary unary2, int count, int frame) {
        super(2);
        this.branch = 1;
        this.layoutState = unary2;
        this.owner = owner;
        this.scope = scope;
        this.unary = unary;
        this.alias = alias;
        this.count = count;
        this.frame = frame;
    }

    public final void update(FontScope composer,
                       int i) {
        int selected = branch;
        int changed = count;
        LayoutState factory = layoutState;
        // The argument order differs between the two hosts
        switch (selected) {
            // Sets the lowest bit of the stored count before updateChangedFlags, so a count of 6
            // is forwarded as 7 and one of 7 stays 7.
            case 0 -> ViewLifecycle.AndroidViewBinding(
                        (TernaryOperation) factory,
                        owner, scope,
                        unary, alias,
                        composer,
                        ViewLifecycle.updateChangedFlags(changed | 1),
                        frame);
            default -> AndroidView_androidKt.AndroidView(scope,
                        owner, unary,
                        alias,
                        (Unary) factory, composer,
                        ViewLifecycle.updateChangedFlags(changed | 1),
                        frame);
        }
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        FontState state = FontState.scope;
        switch (branch) {
            case 0 -> update((FontScope) composer,
                    ((Number) changed).intValue());
            default -> update((FontScope) composer,
                        ((Number) changed).intValue());
        }
        return state;
    }
}
