/*
 * Callback that hands each result to its pair as a scheduled task, using task code 10 for events
 * when kind is 0 and 11 for channel handlers otherwise.
 */
package app.analytics;

public final class DispatchListener implements ResultCallback {

    public final int kind;
    public final DispatchPair pair;

    public DispatchListener(DispatchPair pair, int kind)
    {
        this.kind = kind;
        this.pair = pair;
    }

    @Override
    public final void onResult(Object result)
    {
        ThreadAwareExecutor executor = this.pair;
        switch(this.kind)
        {
            case 0:
                Event event = (Event) result;
                executor.submit(new ScheduledTask(this, event, 10));
                return;
            default:
                // Any kind other than 0 lands here, so a result that is not a ChannelHandler
                // throws ClassCastException.
                ChannelHandler handler = (ChannelHandler) result;
                executor.submit(new ScheduledTask(this, handler, 11));
        }
    }
}
