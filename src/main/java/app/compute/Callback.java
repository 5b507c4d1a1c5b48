package app.compute;

import events.Event;

public interface Callback {
    /**
     * This receives one event, and instances come from NodeFactory.createHandler.
     */
    void invoke(Event event);
}
