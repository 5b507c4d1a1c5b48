/*
 * Holds nine immutable settings for an event, each assigned once in the constructor and read
 * through public final fields. No validation or defaults are applied, so null strings pass through
 * as given.
 */
package app.analytics;

public final class EventSettings {
    public final String name;
    public final String value;
    public final String category;
    public final String unit;
    public final String source;
    public final String detail;
    public final int level;
    public final int priority;
    public final boolean enabled;

    /**
     * Argument order differs from field order: priority and enabled come first and level comes
     * last, so callers must follow this signature.
     */
    public EventSettings(int pr, boolean enabled, String name, String value, String category, String unit, String source, String detail, int level) {
        this.enabled = enabled;
        this.priority = pr;
        this.name = name;
        this.value = value;
        this.category = category;
        this.unit = unit;
        this.source = source;
        this.detail = detail;
        this.level = level;
    }
}
