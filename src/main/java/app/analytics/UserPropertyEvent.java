/*
 * Passes its constructor argument to the superclass unchanged and answers a() with the fixed
 * constant jo.I for every instance.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicInteger;

public final class UserPropertyEvent extends com.flurry.sdk.jn {

    public static final AtomicInteger instanceCounter = new AtomicInteger(0);

    public UserPropertyEvent(com.flurry.sdk.jl uid) {
        super(uid);
    }

    @Override
    public final com.flurry.sdk.jo a() {
        return com.flurry.sdk.jo.I;
    }
}
