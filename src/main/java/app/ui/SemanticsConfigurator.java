/*
 * Function object applied either to a semantics scope or to a node, depending on its state. State
 * 0 stores a new ExecutorConfig under SemanticsKeys.KEYS[3], registers an ActionHolder wrapping a
 * throwing NullAction under SerialExecutorState.KEY, and returns FontStateHolder.INSTANCE. Any
 * other state reads a SemanticsNode's config through NullChecks.resolve.
 */
package app.ui;

import app.invoke.Unary;

import app.semantics.BaseWorker;
import app.semantics.ExecutorConfig;
import app.semantics.SemanticsBuilder;
import app.semantics.ActionHolder;
import app.semantics.ActionKey;
import app.semantics.SemanticsKeys;
import app.semantics.SemanticsScope;
import app.semantics.SerialExecutorState;

import app.lang.NullChecks;

import app.core.FontStateHolder;

import app.function.FunctionBase;

import app.runtime.PackageHelper;

public final class SemanticsConfigurator extends FunctionBase implements Unary {
    public final int state;

    public SemanticsConfigurator(int i) {
        super(1);
        this.state = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.state) {
            case 0:
                {
                    SemanticsScope semantics = (SemanticsScope) obj;
                    NullChecks.checkNotNullParameter(semantics, "$this$semantics");
                    PackageHelper[] keys = SemanticsKeys.KEYS;
                    SemanticsBuilder.INSTANCE.set(semantics,
                            SemanticsKeys.KEYS[3],
                            new ExecutorConfig());
                    // NullAction(0) always throws, so invoking this registered action never
                    // completes normally.
                    NullAction action = new NullAction(0);
                    ActionKey actionKey = SerialExecutorState.KEY;
                    ActionHolder holder = new ActionHolder(null, action);
                    ((BaseWorker) semantics).put(actionKey, holder);
                    return FontStateHolder.INSTANCE;
                }
            default:
                {
                    // Here the argument must be a SemanticsNode, not the SemanticsScope expected
                    // in state 0.
                    SemanticsNode key = (SemanticsNode) obj;
                    NullChecks.checkNotNullParameter(key, "it");
                    return NullChecks.resolve(key.config,
                            null);
                }
        }
    }
}
