/*
 * Binds a one-argument Kotlin function to a fixed boolean so it can be passed where a no-argument
 * Function0 is expected; each invoke() calls it once with that value.
 */
package com.telbetra.security;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class BooleanArgAction extends Lambda implements Function0 {

    public final Function1 callback;
    public final boolean enabled;

    public BooleanArgAction(Function1 callback, boolean enabled) {
        super(0);
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public Object invoke() {
        this.callback.invoke(this.enabled);
        // Whatever the callback returns is discarded, and Unit.INSTANCE is always returned.
        return Unit.INSTANCE;
    }
}
