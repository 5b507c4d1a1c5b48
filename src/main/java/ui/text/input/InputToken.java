/*
 * Marker interface with no members; DefaultInstance implements it to supply a shared token.
 */
package ui.text.input;

public interface InputToken {}
