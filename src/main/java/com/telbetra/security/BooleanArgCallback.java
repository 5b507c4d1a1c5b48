package com.telbetra.security;

import font.FontState;

import app.invoke.Nullary;
import app.invoke.Unary;

import function.FunctionBase;

/**
 * Wraps a one-argument callback and a fixed boolean so it can be invoked with no arguments.
 */
public final class BooleanArgCallback extends FunctionBase implements Nullary {
    public final Unary callback;
    public final boolean enabled;

    public BooleanArgCallback(Unary unary, boolean enabled) {
        super(0);
        this.callback = unary;
        this.enabled = enabled;
    }

    @Override
    public Object invoke() {
        Unary unary = this.callback;
        boolean enabled = this.enabled;
        unary.invoke(enabled);
        // The callback's return value is ignored, and the result is always FontState.UNIT.
        return FontState.UNIT;
    }
}
