/*
 * Wraps a one-argument callback as a zero-argument Function0 that always reports
 * APMSecurityItem.NO_DETECTION. No item is stored, so every instance passes the same constant to
 * its callback.
 */
package com.telbetra.security;

import kotlin.Unit;

import com.telbetra.security.model.APMSecurityItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NoDetectionInvoker extends Lambda implements Function0 {
    public final Function1 callback;

    public NoDetectionInvoker(Function1 unary) {
        super(0);
        this.callback = unary;
    }

    @Override
    public Object invoke() {
        this.callback.invoke(APMSecurityItem.NO_DETECTION);
        // The callback's result is dropped, and Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }
}
