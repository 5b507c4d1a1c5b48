/*
 * Exposes its implementer's layout direction, such as left-to-right or right-to-left.
 */
package app.ui2;

import androidx.compose.ui.unit.LayoutDirection;

public interface HasLayoutDirection {
    LayoutDirection getLayoutDirection();
}
