package app.auth;

import app.liveness.MviEffect;

/**
 * Base for auth effects. Subclasses define value equality themselves.
 */
public abstract class AuthEvent implements MviEffect {

    public AuthEvent() {
    }

}
