/*
 * Adapts a Nullary action to a one-argument function, with stateIndex choosing the behaviour: mode
 * 0 casts the argument to PackedValue, runs the action and returns VoidResult.INSTANCE, while any
 * other mode requires a non-null argument and returns the action's own result.
 */
package app.ui;

import app.checks.Checks;

import app.core.VoidResult;

import app.invoke.Nullary;
import app.invoke.Unary;

import app.invoke.FunctionBase;

import app.value.PackedValue;

public final class ActionLambda extends FunctionBase implements Unary
{

    public ActionLambda(Nullary action, int i) {
        super(1);
        stateIndex = i;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj)
    {
        switch (stateIndex)
        {
            case 0:
                // The value is not used; the cast still checks the argument type
                long l = ((PackedValue) obj).packed;
                action.invoke();
                return VoidResult.INSTANCE;
            default:
                Checks.checkNotNull(obj, "it");
                return action.invoke();
        }
    }

	public final int stateIndex;
	public final Nullary action;
}
