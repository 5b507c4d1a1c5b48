package app.analytics;

import java.util.concurrent.atomic.AtomicInteger;

public final class UserPropertyEvent extends TrackedEvent {

    public static final AtomicInteger instanceCounter = new AtomicInteger(0);

    public UserPropertyEvent(EventContext uid) {
        super(uid);
    }

    /**
     * Fixed type: every instance reports USER_PROPERTY, whatever context it was built with.
     */
    @Override
    public final EventFrame getEventType() {
        return EventFrame.USER_PROPERTY;
    }
}
