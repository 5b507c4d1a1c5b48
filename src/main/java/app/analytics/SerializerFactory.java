/*
 * Looks up a Serializer for an integer type code.
 */
package app.analytics;

public interface SerializerFactory {
    Serializer serializerFor(int type);
}
