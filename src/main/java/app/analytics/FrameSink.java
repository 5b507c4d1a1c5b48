package app.analytics;

public final class FrameSink {
    public static FrameSink instance;
    public final ListenerQueue queue = new ListenerQueue(1, 0);
    public final EventBuffer buffer = new EventBuffer();
    public final BufferDispatcher dispatcher = new BufferDispatcher(buffer);

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized FrameSink getInstance() {
        if (instance == null) {
            instance = new FrameSink();
        }
        return instance;
    }

    public final void submit(TrackedEvent frame) {
        queue.add(frame);
    }
}
