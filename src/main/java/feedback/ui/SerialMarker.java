/*
 * Declares an empty final class that can be serialized and holds no state.
 */
package feedback.ui;

import java.io.Serializable;

public final class SerialMarker implements Serializable {}
