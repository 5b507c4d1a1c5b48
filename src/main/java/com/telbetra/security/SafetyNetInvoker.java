package com.telbetra.security;

import font.FontState;

import com.telbetra.security.model.APMSecurityItem;

import app.invoke.Nullary;
import app.invoke.Unary;

import function.FunctionBase;

/**
 * The callback always receives APMSecurityItem.SAFETY_NET. No other item can be passed.
 */
public final class SafetyNetInvoker extends FunctionBase implements Nullary {
    public final Unary callback;

    public SafetyNetInvoker(Unary unary) {
        super(0);
        this.callback = unary;
    }

    @Override
    public Object invoke() {
        this.callback.invoke(APMSecurityItem.SAFETY_NET);
        // FontState.UNIT is returned whatever the callback yields.
        return FontState.UNIT;
    }
}
