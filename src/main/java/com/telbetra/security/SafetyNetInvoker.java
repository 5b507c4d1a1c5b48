/*
 * Gives a one-argument callback a zero-argument form that passes the constant
 * APMSecurityItem.SAFETY_NET on each invoke(), with no item stored in the instance.
 */
package com.telbetra.security;

import kotlin.Unit;

import com.telbetra.security.model.APMSecurityItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SafetyNetInvoker extends Lambda implements Function0 {
    public final Function1 callback;

    public SafetyNetInvoker(Function1 unary) {
        super(0);
        this.callback = unary;
    }

    @Override
    public Object invoke() {
        this.callback.invoke(APMSecurityItem.SAFETY_NET);
        // Unit.INSTANCE is returned whatever the callback yields.
        return Unit.INSTANCE;
    }
}
