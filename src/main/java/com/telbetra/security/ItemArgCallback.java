package com.telbetra.security;

import font.FontState;

import com.telbetra.security.model.APMSecurityItem;

import app.invoke.Nullary;
import app.invoke.Unary;

import function.FunctionBase;

/**
 * Holds a callback and an APMSecurityItem so the pair can be run later with no arguments.
 */
public final class ItemArgCallback extends FunctionBase implements Nullary {
    public final Unary callback;
    public final APMSecurityItem item;

    public ItemArgCallback(Unary unary, APMSecurityItem item) {
        super(0);
        this.callback = unary;
        this.item = item;
    }

    @Override
    public Object invoke() {
        Unary unary = this.callback;
        APMSecurityItem item = this.item;
        // The item reaches the callback as stored, including null, and its result is discarded.
        unary.invoke(item);
        return FontState.UNIT;
    }
}
