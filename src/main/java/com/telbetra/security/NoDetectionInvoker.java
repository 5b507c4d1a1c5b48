package com.telbetra.security;

import font.FontState;

import com.telbetra.security.model.APMSecurityItem;

import app.invoke.Nullary;
import app.invoke.Unary;

import function.FunctionBase;

/**
 * The callback always receives APMSecurityItem.NO_DETECTION, never a caller-supplied item.
 */
public final class NoDetectionInvoker extends FunctionBase implements Nullary {
    public final Unary callback;

    public NoDetectionInvoker(Unary unary) {
        super(0);
        this.callback = unary;
    }

    @Override
    public Object invoke() {
        this.callback.invoke(APMSecurityItem.NO_DETECTION);
        // The callback's result is dropped, and FontState.UNIT is returned.
        return FontState.UNIT;
    }
}
