/*
 * Marker interface with no members, implemented by CommitTextCommand and
 * FinishComposingTextCommand.
 */
package ui.text.input;

public interface EditCommand {}
