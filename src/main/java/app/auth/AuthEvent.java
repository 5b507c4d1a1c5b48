/*
 * Common base for auth events that are delivered as view effects.
 */
package app.auth;

import app.liveness.ViewEffect;

public abstract class AuthEvent implements ViewEffect {

    public AuthEvent() {
    }

}
