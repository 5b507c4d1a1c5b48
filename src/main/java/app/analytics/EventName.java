/*
 * Holds one string, set at construction and publicly writable afterwards.
 */
package app.analytics;

public final class EventName {
    public String value;

    public EventName(String str) {
        value = str;
    }
}
