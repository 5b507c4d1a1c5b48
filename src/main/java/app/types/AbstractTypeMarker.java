/*
 * Declares an empty abstract subtype of MarkerBase with no members of its own.
 */
package app.types;

import app.analytics.MarkerBase;

public abstract class AbstractTypeMarker extends MarkerBase {
}
