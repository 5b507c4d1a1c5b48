/*
 * Holds a name and a value string, both fixed at construction.
 */
package app.analytics;

public final class StringPair {
    public final String name;
    public final String value;

    public StringPair(String str, String str2) {
        this.name = str;
        this.value = str2;
    }
}
