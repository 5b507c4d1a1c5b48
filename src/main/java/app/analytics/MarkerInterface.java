/*
 * Declares an empty interface with no methods, serving as a type tag.
 */
package app.analytics;

public interface MarkerInterface {
}
