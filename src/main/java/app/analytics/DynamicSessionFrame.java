package app.analytics;

/**
 * Always reports DYNAMIC_SESSION_INFO, whatever the payload holds.
 */
public final class DynamicSessionFrame extends TrackedEvent {

    public DynamicSessionFrame(ConfigFrame payload)
    {
        super(payload);
    }

    @Override
    public final EventFrame getType()
    {
        return EventFrame.DYNAMIC_SESSION_INFO;
    }
}
