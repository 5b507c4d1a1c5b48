/*
 * Abstract receiver of value, time and Effect updates; construction only reads shared static
 * state.
 */
package app.filter;

import app.common.StaticState;

public abstract class EventLogger {
    public EventLogger() {
        int state = StaticState.value;
    }

    public abstract void apply(float value, long time, Effect effect);
}
