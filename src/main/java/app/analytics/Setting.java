package app.analytics;

/**
 * Immutable pairing of an enabled flag with its SettingProvider.
 */
public final class Setting {
    public final SettingProvider source;
    public final boolean enabled;

    public Setting(boolean enabled, SettingProvider source) {
        this.enabled = enabled;
        this.source = source;
    }
}
