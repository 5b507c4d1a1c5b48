package com.telbetra.security;

import font.FontState;

import com.telbetra.security.model.APMSecurityItem;

import app.invoke.Nullary;
import app.invoke.Unary;

import function.FunctionBase;

/**
 * Binds one APMSecurityItem to a one-argument callback for no-argument invocation.
 */
public final class ItemArgInvoker extends FunctionBase implements Nullary {
    public final Unary callback;
    public final APMSecurityItem item;

    public ItemArgInvoker(Unary unary, APMSecurityItem item) {
        super(0);
        this.callback = unary;
        this.item = item;
    }

    @Override
    public Object invoke() {
        // The stored item is passed exactly as given, null included.
        this.callback.invoke(this.item);
        return FontState.UNIT;
    }
}
