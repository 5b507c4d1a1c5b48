/*
 * Declares a getter for a cached value and a measure step that takes a packed long.
 */
package app.layout;

import androidx.compose.ui.layout.Placeable;

public interface MeasureCallback {

    Object getCachedValue();

    Placeable measure(long value);
}
