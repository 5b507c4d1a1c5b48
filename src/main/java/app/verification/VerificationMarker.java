/*
 * Empty marker interface with no methods; implementing it only adds the type.
 */
package app.verification;

public interface VerificationMarker {

}
