/*
 * Tracks whether the app is in the foreground or background and reports each change. The
 * constructor starts from UNKNOWN to UNKNOWN and attaches a listener to the event source.
 * setForeground replaces the transition only on a real change, then reportTransition dispatches a
 * new copy of it. Registering a callback also enqueues a task carrying the transition held at that
 * moment.
 */
package app.analytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class AppStateTracker extends BaseEventHandler {
    public StateTransition transition;

    public static void setForeground(AppStateTracker stackState, boolean foreground) {
        AppState newState = foreground ? AppState.FOREGROUND : AppState.BACKGROUND;
        AppState oldState = stackState.transition.current;
        // Repeating the same flag, such as foreground twice, keeps the transition and dispatches
        // nothing.
        if (oldState != newState) {
            stackState.transition = new StateTransition(oldState, newState);
            stackState.reportTransition();
        }
    }

    public final void reportTransition() {
        Objects.toString(this.transition.previous);
        Objects.toString(this.transition.current);
        Map<String, String> result = new HashMap<>();
        result.put("previous_state", this.transition.previous.name());
        result.put("current_state", this.transition.current.name());
        dispatchTransition(new StateTransition(this.transition.previous, this.transition.current));
    }

    @Override
    public final void register(ResultCallback bridge) {
        super.register(bridge);
        enqueue(new StateReportTask(this, bridge, this.transition, 4));
    }

    public AppStateTracker(EventSource source) {
        TrackerListener listener = new TrackerListener(this, 8);
        // Assigned before addListener, so the transition is already non-null once the source holds
        // the listener.
        this.transition = new StateTransition(AppState.UNKNOWN, AppState.UNKNOWN);
        source.addListener(listener);
    }
}
