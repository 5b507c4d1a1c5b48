/*
 * Declares an interface with no members, used only as a common type.
 */
package app.liveness;

public interface ViewIntent {}
