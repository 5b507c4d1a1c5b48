package com.telbetra.security;

import font.FontState;

import com.telbetra.security.model.APMSecurityItem;

import app.invoke.Nullary;
import app.invoke.Unary;

import function.FunctionBase;

/**
 * Calls the callback with the item captured at construction.
 */
public final class ItemArgAction extends FunctionBase implements Nullary {

    public final Unary callback;
    public final APMSecurityItem item;

    public ItemArgAction(Unary callback, APMSecurityItem item) {
        super(0);
        this.callback = callback;
        this.item = item;
    }

    @Override
    public Object invoke() {
        // The item goes through unchanged, even if null, and FontState.UNIT is returned regardless
        // of the callback's result.
        this.callback.invoke(this.item);
        return FontState.UNIT;
    }
}
