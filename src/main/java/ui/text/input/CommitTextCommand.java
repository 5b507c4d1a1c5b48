/*
 * Represents an edit that commits a string with a target cursor position, wrapping the string in
 * an AnnotatedText when constructed. Equality, hashing and toString read only the wrapped text and
 * the position, so two commands built from equal strings and the same position are equal.
 */
package ui.text.input;

import app.text.Format;

import app.state2.AnnotatedText;

import util.Intrinsics;

public final class CommitTextCommand implements EditCommand {

    public final AnnotatedText annotatedText;
    public final int newCursorPosition;

    public CommitTextCommand(String token, int newCursorPosition) {
        AnnotatedText annotatedText = new AnnotatedText(token);
        this.annotatedText = annotatedText;
        this.newCursorPosition = newCursorPosition;
    }

    @Override public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof CommitTextCommand)) {
            return false;
        }
        String text = this.annotatedText.text;
        CommitTextCommand other = (CommitTextCommand) object;
        // Compares the text strings through Intrinsics.areEqual, not the AnnotatedText objects
        // themselves.
        if(!Intrinsics.areEqual(text, other.annotatedText.text)) {
            return false;
        }
        if(this.newCursorPosition != other.newCursorPosition) {
            return false;
        }
        return true;
    }

    @Override public final int hashCode() {
        // For example, a text hash of 2 and a position of 1 give 2*31+1 = 63.
        return this.annotatedText.text.hashCode() * 31 + this.newCursorPosition;
    }

    @Override public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("CommitTextCommand(text='");
        stringBuilder.append(this.annotatedText.text);
        stringBuilder.append("', newCursorPosition=");
        return Format.appendAndBuild(stringBuilder, this.newCursorPosition, ')');
    }
}
