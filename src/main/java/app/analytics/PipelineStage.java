/*
 * Base for a chain of stages, each with an optional parent. Frames are forwarded upward with
 * propagate, and connect runs from child to root. state is a 1-based index into
 * EventTypeMap.ordinalMap. A mapped 3 or 4 queues the frame in pending, 5 handles it immediately,
 * and anything else rejects it with code 2.
 */
package app.analytics;

import app.text.AppState;
import app.usb.UsbCallback;

import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class PipelineStage extends ThreadAwareExecutor implements Measurer {

    public static final int DEFAULT_FLAG = 0;

    public UsbCallback callback;

    public final Measurer parent;

    public volatile int state = 1;

    public final ConcurrentLinkedQueue pending;

    public PipelineStage(final PipelineStage parent) {
        super(ThreadFactoryHelper.forModule(ModuleType.CORE));
        this.parent = parent;
        this.pending = new ConcurrentLinkedQueue();
        // This overwrites the field initializer's 1, so a new stage starts at 2.
        this.state = 2;
    }

    public final void propagate(final TrackedEvent frame) {
        final Measurer m = this.parent;
        if (m != null) {
            // The parent is assumed to be a PipelineStage; the routing code it returns (1, 2 or 3)
            // is passed to AppState.report.
            final int submit = ((PipelineStage) m).routeFrame(frame);
            Objects.toString(m);
            AppState.report(submit);
        }
    }

    public void onReady() {
    }

    @Override
    public int measure(final Result result) {
        final Measurer p = this.parent;
        // Delegates up the chain to the root, which returns 2.
        return (p != null) ? p.measure(result) : 2;
    }

    public abstract void handleFrame(final TrackedEvent frame);

    public final int routeFrame(final TrackedEvent frame) {
        // state - 1 because the array is zero-based, so state must be at least 1 here.
        final int ordinal = EventTypeMap.ordinalMap[this.state - 1];
        if (ordinal == 3 || ordinal == 4) {
            this.pending.add(frame);
            frame.toJsonString();
            return 3;
        }
        if (ordinal != 5) {
            return 2;
        }
        this.handleFrame(frame);
        return 1;
    }

    public final void connect(final UsbCallback callback) {
        this.state = 3;
        this.callback = callback;
        this.onReady();
        final Measurer measurer = this.parent;
        if (measurer != null) {
            // A child hands its parent a new UsbCallback wrapping itself and returns, so it stays
            // at state 3. Only the root notifies its callback and reaches state 4.
            final UsbCallback parentCallback = new UsbCallback(this);
            final PipelineStage parentStage = (PipelineStage) measurer;
            parentStage.connect(parentCallback);
            return;
        }
        if (callback != null) {
            callback.notifyConnected();
        }
        this.state = 4;
    }
}
