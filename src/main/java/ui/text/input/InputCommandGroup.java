/*
 * Marker interface with no members; InputSessionPair implements it and TextInputRequest holds one.
 */
package ui.text.input;

public interface InputCommandGroup {}
