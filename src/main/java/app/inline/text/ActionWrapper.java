/*
 * Adapts a wrapped no-argument action to a single invoke entry point whose return value depends on
 * an integer kind fixed at construction. Kinds 0 to 9 pass through or reshape the action's result,
 * while every other kind runs the action through runAction and returns the shared FontState
 * instance.
 */
package app.inline.text;

import app.invoke.Nullary;

import base.FontState;

import collections.NoItems;
import collections.RootPaths;

import functions.FunctionBase;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import results.Payload;
import results.PayloadWrapper;

public final class ActionWrapper extends FunctionBase implements Nullary {
public final int kind;
public final Nullary action;
public ActionWrapper(Nullary action, int kind) {
        super(0);
        this.kind = kind;
        this.action = action;
    }

/**
 * Every branch does the same thing: it invokes action only if it is non-null and discards the
 * result, so a null action is a silent no-op here.
 */
public final void runAction() {
        Nullary current = action;
        switch (kind) {
            case 10:
                if (current != null) {
                    current.invoke();
                }
                return;
            case 11:
                if (current != null) {
                    current.invoke();
                }
                return;
            default:
                if (current != null) {
                    current.invoke();
                }
                return;
        }
    }

    @Override
public final Object invoke() {
        FontState unit = FontState.INSTANCE;
        switch (kind) {
            case 0:
                // Kinds 0 to 9 call action without a null check, so a null action throws
                // NullPointerException for them.
                return action.invoke();
            case 1:
                return action.invoke();
            // The action's own result is dropped, and callers of kind 2 always get Boolean.TRUE.
            case 2:
                action.invoke();
                return Boolean.TRUE;
            case 3:
                return action.invoke();
            case 4:
                return action.invoke();
            case 5:
                return action.invoke();
            case 6:
                return action.invoke();
            case 7:
                // A PayloadWrapper result is replaced by its unwrapped content. Any other Payload,
                // including null, is returned as is, and a non-Payload result fails the cast.
                Payload result = (Payload) action.invoke();
                return result instanceof PayloadWrapper ? ((PayloadWrapper) result).unwrap() : result;
            case 8:
                // The action must return an Iterable, which RootPaths.toList converts into the
                // returned list.
                return RootPaths.toList((Iterable) action.invoke());
            case 9:
                try {
                    // lets the checked exception thrown by the wrapped action be caught
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    return (List) action.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // A peer-verification failure inside the action yields the shared empty
                    // NoItems list instead of propagating.
                    return NoItems.INSTANCE;
                }
            case 10:
                // Kinds 10, 11 and any unlisted kind return FontState.INSTANCE whatever the action
                // produced.
                runAction();
                return unit;
            case 11:
                runAction();
                return unit;
            default:
                runAction();
                return unit;
        }
    }
}
