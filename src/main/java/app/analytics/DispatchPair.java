/*
 * Event handler whose constructor registers two listeners that point back to itself: kind 0 with
 * the sender and kind 1 with the relay.
 */
package app.analytics;

public final class DispatchPair extends BaseEventHandler {

    public static final int DEFAULT_MODE;

    public ChannelHandler handler;

    static {
        DEFAULT_MODE = 0;
    }

    public DispatchPair(Sender sender, ReportRelay relay)
    {
        DispatchListener eventListener = new DispatchListener(this, 0);
        DispatchListener errorListener = new DispatchListener(this, 1);
        sender.register(eventListener);
        relay.register(errorListener);
    }
}
