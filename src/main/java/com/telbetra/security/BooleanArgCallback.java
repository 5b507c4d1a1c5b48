/*
 * Defers calling a one-argument function with a boolean captured at construction, exposing the
 * call as a zero-argument Function0 so it can run later.
 */
package com.telbetra.security;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class BooleanArgCallback extends Lambda implements Function0 {
    public final Function1 callback;
    public final boolean enabled;

    public BooleanArgCallback(Function1 unary, boolean enabled) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.callback = unary;
        this.enabled = enabled;
    }

    @Override
    public Object invoke() {
        Function1 unary = this.callback;
        boolean enabled = this.enabled;
        unary.invoke(enabled);
        // The callback's return value is ignored, and the result is always Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
