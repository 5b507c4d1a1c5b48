/*
 * Immutable holder pairing an enabled flag with a source object.
 */
package app.analytics;

public final class Setting {
    public final com.flurry.sdk.am source;
    public final boolean enabled;

    public Setting(boolean enabled, com.flurry.sdk.am source) {
        this.enabled = enabled;
        this.source = source;
    }
}
