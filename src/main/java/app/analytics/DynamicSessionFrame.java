/*
 * Frame built around a ConfigFrame payload; its overridden a() always returns the fixed value
 * jo.m.
 */
package app.analytics;

public final class DynamicSessionFrame extends com.flurry.sdk.jn {

    public DynamicSessionFrame(ConfigFrame payload)
    {
        super(payload);
    }

    @Override
    public final com.flurry.sdk.jo a()
    {
        return com.flurry.sdk.jo.m;
    }
}
