/*
 * Declares another empty, final, serializable class with no fields or behaviour.
 */
package feedback.ui;

import java.io.Serializable;

public final class SerializableMarker implements Serializable {}
