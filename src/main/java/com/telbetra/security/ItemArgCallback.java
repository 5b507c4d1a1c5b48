/*
 * Captures an APMSecurityItem with a one-argument function so the pair can run later as a
 * zero-argument Function0. Each invoke() passes the same stored item, null included, and returns
 * Unit.INSTANCE, not the callback's result.
 */
package com.telbetra.security;

import kotlin.Unit;

import com.telbetra.security.model.APMSecurityItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ItemArgCallback extends Lambda implements Function0 {
    public final Function1 callback;
    public final APMSecurityItem item;

    public ItemArgCallback(Function1 unary, APMSecurityItem item) {
        super(0);
        this.callback = unary;
        this.item = item;
    }

    @Override
    public Object invoke() {
        Function1 unary = this.callback;
        APMSecurityItem item = this.item;
        unary.invoke(item);
        return Unit.INSTANCE;
    }
}
