/*
 * Declares an empty final class with no members or behavior.
 */
package app.session;

public final class Stubs {
}
