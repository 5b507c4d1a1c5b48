/*
 * Wraps a one-argument callback and a fixed boolean as a zero-argument Function0. Each invoke()
 * repeats the call with the same value, boxed to Boolean because Function1 takes an Object.
 */
package com.telbetra.security;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class BooleanArgInvoker extends Lambda implements Function0 {
    public final Function1 callback;
    public final boolean enabled;

    public BooleanArgInvoker(Function1 callback, boolean enabled) {
        super(0);
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public Object invoke() {
        this.callback.invoke(this.enabled);
        // The callback's own result is dropped, and callers always get Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
