/*
 * Holds a callback and one APMSecurityItem and, when invoked with no arguments, calls the callback
 * with that item. The callback's result is discarded; invoke() returns Unit.INSTANCE.
 */
package com.telbetra.security;

import kotlin.Unit;

import com.telbetra.security.model.APMSecurityItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ItemArgInvoker extends Lambda implements Function0 {
    public final Function1 callback;
    public final APMSecurityItem item;

    public ItemArgInvoker(Function1 unary, APMSecurityItem item) {
        super(0);
        this.callback = unary;
        this.item = item;
    }

    @Override
    public Object invoke() {
        this.callback.invoke(this.item);
        return Unit.INSTANCE;
    }
}
