package com.telbetra.security;

import kotlin.Unit;

import com.telbetra.security.model.APMSecurityItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Calls the callback with the item captured at construction.
 */
public final class ItemArgAction extends Lambda implements Function0 {

    public final Function1 callback;
    public final APMSecurityItem item;

    public ItemArgAction(Function1 callback, APMSecurityItem item) {
        super(0);
        this.callback = callback;
        this.item = item;
    }

    @Override
    public Object invoke() {
        // The item goes through unchanged, even if null, and Unit.INSTANCE is returned regardless
        // of the callback's result.
        this.callback.invoke(this.item);
        return Unit.INSTANCE;
    }
}
