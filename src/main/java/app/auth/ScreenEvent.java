package app.auth;

import app.liveness.MviIntent;

/**
 * Base type for screen events, delivered as MVI intents.
 */
public abstract class ScreenEvent implements MviIntent {
}
