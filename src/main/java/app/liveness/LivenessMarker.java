/*
 * Interface with no members, so implementing it adds nothing but the type.
 */
package app.liveness;

public interface LivenessMarker {
}
