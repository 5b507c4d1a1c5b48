/*
 * Lazily created shared sink: getInstance builds the single instance under the class lock, and
 * submit forwards each frame to the queue field.
 */
package app.analytics;

public final class FrameSink {
    public static FrameSink instance;
    public final com.flurry.sdk.fh queue = new com.flurry.sdk.fh();
    public final com.flurry.sdk.ex buffer = new com.flurry.sdk.ex();
    /**
     * Declared after buffer, so buffer is already set when passed here.
     */
    public final com.flurry.sdk.jv dispatcher = new com.flurry.sdk.jv(buffer);

    public static synchronized FrameSink getInstance() {
        if (instance == null) {
            instance = new FrameSink();
        }
        return instance;
    }

    public final void submit(com.flurry.sdk.jq frame) {
        queue.a(frame);
    }
}
