/*
 * Bundles a kind string, an enabled flag and a priority with a payload; every field is final and
 * is set once in the constructor.
 */
package app.analytics;

public final class StatusEntry
{
    public final String kind;
    public final boolean enabled;
    public final int priority;
    public final com.flurry.sdk.aw payload;

    public StatusEntry(String kind, boolean enabled, int priority, com.flurry.sdk.aw payload)
    {
        this.kind = kind;
        this.enabled = enabled;
        this.priority = priority;
        this.payload = payload;
    }
}
