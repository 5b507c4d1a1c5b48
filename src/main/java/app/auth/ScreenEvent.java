/*
 * An empty abstract base that lets screen events be passed wherever a ViewIntent is expected.
 */
package app.auth;

import app.liveness.ViewIntent;

public abstract class ScreenEvent implements ViewIntent {
}
