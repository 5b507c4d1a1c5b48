/*
 * Contract for producing a draw Callback from an interaction source and a composer.
 */
package app.compute;

import androidx.compose.foundation.interaction.InteractionSource;

import androidx.compose.runtime.Composer;

public interface NodeFactory {
    Callback createHandler(InteractionSource composeInput, Composer fontScope);
}
