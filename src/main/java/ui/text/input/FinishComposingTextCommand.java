/*
 * Stateless edit command whose instances all compare equal to one another. The hash comes from the
 * Kotlin class object for this type, so every instance has the same hash, which keeps hashing
 * consistent with equals.
 */
package ui.text.input;

import kotlin.jvm.internal.Reflection;

public final class FinishComposingTextCommand implements EditCommand {
    @Override public final boolean equals(Object object) {
        if(object instanceof FinishComposingTextCommand) return true;
        return false;
    }

    @Override public final int hashCode() {
        return Reflection.getOrCreateKotlinClass(FinishComposingTextCommand.class).hashCode();
    }

    @Override public final String toString() {
        return "FinishComposingTextCommand()";
    }
}
