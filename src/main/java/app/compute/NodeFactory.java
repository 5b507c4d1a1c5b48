package app.compute;

import interaction.ComposeInput;

import app.codec.FontScope;

public interface NodeFactory {
    /**
     * This returns the Callback that handles events for the given input within this scope.
     */
    Callback createHandler(ComposeInput composeInput, FontScope fontScope);
}
