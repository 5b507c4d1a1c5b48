package com.telbetra.security;

import font.FontState;

import app.invoke.Nullary;
import app.invoke.Unary;

import function.FunctionBase;

/**
 * Lets a one-argument callback run as a no-argument call, with a boolean that is fixed when the
 * object is built.
 */
public final class BooleanArgInvoker extends FunctionBase implements Nullary {
    public final Unary callback;
    public final boolean enabled;

    public BooleanArgInvoker(Unary callback, boolean enabled) {
        super(0);
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public Object invoke() {
        this.callback.invoke(this.enabled);
        // The callback's own result is dropped, and callers always get FontState.UNIT.
        return FontState.UNIT;
    }
}
