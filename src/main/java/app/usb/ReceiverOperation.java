/*
 * Base for objects that keep two untyped fields, receiver and host, whose meaning depends on the
 * constructor used: a fragment operation with a signal, a ReceiverHost with a BroadcastReceiver, a
 * ContextHolder with a FontWrapper, or a provider name with no host. Each final method casts these
 * fields to one of those pairings, so it only works on an instance built with the matching
 * constructor. Subclasses supply the algorithm, provider, intent filter, version and broadcast
 * reaction. register and unregister manage a UsbReceiver on the host's context, and getKeyFactory
 * uses the receiver field as an optional provider name.
 */
package app.usb;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;

import crypto.AlgorithmException;
import crypto.ProviderException;

import holder.ContextHolder;

import keys.KeyFactoryException;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import viewstate.ViewStates;

import app.analytics.FontWrapper;

import signals.Signal;

public abstract class ReceiverOperation {
    public final Object host;
    public Object receiver;

    /**
     * Operation form: receiver is the operation that owns the signal set, and host is the signal
     * that releaseSignal removes.
     */
    public ReceiverOperation(androidx.fragment.app.o_2 operation, Signal signal) {
        this.receiver = operation;
        this.host = signal;
    }

    public abstract void onBroadcast();

    public abstract String getProvider() throws AlgorithmException, ProviderException;

    public abstract String getAlgorithm();

    public abstract IntentFilter getFilter();

    /**
     * A null receiver means any installed provider may supply the algorithm; otherwise receiver
     * must be the provider name string. A missing algorithm or a missing provider is rethrown as
     * KeyFactoryException, keeping the cause.
     */
    public final KeyFactory getKeyFactory() throws KeyFactoryException {
        String algorithm = getAlgorithm();
        try {
            return this.receiver == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, (String) this.receiver);
        } catch (NoSuchAlgorithmException e) {
            throw new KeyFactoryException("Couldn't find " + algorithm + " KeyFactory! " + e, e);
        } catch (NoSuchProviderException e2) {
            throw new KeyFactoryException("Cannot get KeyFactory instance with provider " + ((String) this.receiver), e2);
        }
    }

    public ReceiverOperation(ReceiverHost receiverHost) {
        this.host = receiverHost;
    }

    /**
     * Unregistering first stops repeated calls from stacking registrations, and it leaves receiver
     * null, so each registration uses a fresh kind-0 UsbReceiver that forwards every broadcast to
     * onBroadcast. A null filter or one with no actions registers nothing.
     */
    public final void register() {
        unregister();
        IntentFilter filter = getFilter();
        if (filter != null && filter.countActions() != 0) {
            if (((BroadcastReceiver) this.receiver) == null) {
                this.receiver = new UsbReceiver(this, 0);
            }
            ((ReceiverHost) this.host).context.registerReceiver((BroadcastReceiver) this.receiver, filter);
        }
    }

    public abstract int getVersion();

    /**
     * Removing a signal that is not in the set does nothing. The operation's completion call runs
     * only when this removal empties the set, so with two signals only the second release triggers
     * it.
     */
    public final void releaseSignal() {
        androidx.fragment.app.o_2 operation = (androidx.fragment.app.o_2) this.receiver;
        Signal signal = (Signal) this.host;
        operation.getClass();
        Intrinsics.checkNotNullParameter(signal, "signal");
        Set set = operation.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIl;
        if (set.remove(signal) && set.isEmpty()) {
            operation.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI();
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * that case is ignored, and the field is cleared either way.
     */
    public final void unregister() {
        Object obj = this.receiver;
        if (((BroadcastReceiver) obj) != null) {
            try {
                ((ReceiverHost) this.host).context.unregisterReceiver((BroadcastReceiver) obj);
            } catch (IllegalArgumentException ignored) {
            }
            this.receiver = null;
        }
    }

    public ReceiverOperation(ContextHolder holder) {
        this.receiver = holder;
        this.host = new FontWrapper(holder);
    }

    /**
     * True when the view's current state equals the operation's final state, or when neither is
     * VISIBLE. For example, current GONE with final INVISIBLE gives true, and current VISIBLE with
     * final GONE gives false.
     */
    public final boolean isVisibleState() {
        View view = ((androidx.fragment.app.o_2) this.receiver).IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI.w;
        Intrinsics.checkNotNullExpressionValue(view, "operation.fragment.mView");
        androidx.fragment.app.n_2 state = ViewStates.stateOf(view);
        androidx.fragment.app.n_2 finalState = ((androidx.fragment.app.o_2) this.receiver).IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
        androidx.fragment.app.n_2 visible = androidx.fragment.app.n_2.VISIBLE;
        return state == finalState || (state != visible && finalState != visible);
    }

    /**
     * Provider-name form, used by getKeyFactory; host stays null.
     */
    public ReceiverOperation(String str) {
        this.receiver = str;
        this.host = null;
    }
}
