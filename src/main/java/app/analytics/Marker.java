/*
 * Declares an empty interface that other types can implement as a tag.
 */
package app.analytics;

public interface Marker {
}
