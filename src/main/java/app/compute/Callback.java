/*
 * Single-method callback that is handed a ContentDrawScope each time it is invoked.
 */
package app.compute;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

public interface Callback {
    void invoke(ContentDrawScope event);
}
