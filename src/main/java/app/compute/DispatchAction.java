/*
 * Zero-argument action that runs, depending on kind, either the holder's primary action or its
 * optional secondary one, returning TRUE in both cases.
 */
package app.compute;

import app.invoke.Nullary;

import lambdas.FunctionBase;

public final class DispatchAction extends FunctionBase implements Nullary {
    public final int kind;
    public final ActionHolder holder;

    /**
     * Both branches delegate to perform, so the switch here doesn't change the outcome.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return perform();
            default:
                return perform();
        }
    }

    public DispatchAction(ActionHolder holder, int kind) {
        // Passes 0 to FunctionBase, matching invoke's empty parameter list.
        super(0);
        this.kind = kind;
        this.holder = holder;
    }

    // Kind 0 runs the primary action, any other kind the optional secondary one.
    public final Boolean perform() {
        int i = this.kind;
        ActionHolder actionHolder = this.holder;
        switch (i) {
            case 0:
                actionHolder.primary.invoke();
                return Boolean.TRUE;
            default:
                Nullary nullary = actionHolder.secondary;
                // A null secondary action is allowed: nothing runs, yet TRUE is still returned.
                if (nullary != null) {
                    nullary.invoke();
                }
                return Boolean.TRUE;
        }
    }
}
