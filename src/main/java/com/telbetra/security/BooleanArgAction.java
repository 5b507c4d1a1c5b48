package com.telbetra.security;

import font.FontState;

import app.invoke.Nullary;
import app.invoke.Unary;

import function.FunctionBase;

/**
 * Runs the callback with the boolean captured at construction. The value never changes between
 * calls.
 */
public final class BooleanArgAction extends FunctionBase implements Nullary {

    public final Unary callback;
    public final boolean enabled;

    public BooleanArgAction(Unary callback, boolean enabled) {
        super(0);
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public Object invoke() {
        this.callback.invoke(this.enabled);
        // Whatever the callback returns is discarded, and FontState.UNIT is always returned.
        return FontState.UNIT;
    }
}
