/*
 * Declares one readiness query returning a boxed Boolean, which may be null.
 */
package app.handler;

public interface ReadyCheck {

    Boolean isReady();
}
