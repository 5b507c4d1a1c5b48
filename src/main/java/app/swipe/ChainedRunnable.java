/*
 * Runs one of two actions on a held ObserverForwarder, picked by the int given at construction:
 * kind 0 passes the delegate's current value to onChanged, and any other kind calls update.
 */
package app.swipe;

public final class ChainedRunnable implements Runnable {
    public final ObserverForwarder forwarder;
    public final int kind;

    public ChainedRunnable(ObserverForwarder forwarder, int i) {
        this.kind = i;
        this.forwarder = forwarder;
    }

    @Override
    public final void run() {
        int i = kind;
        ObserverForwarder forwarder = this.forwarder;
        switch (i) {
            case 0:
                forwarder.onChanged(forwarder.delegate.value);
                break;
            // Every kind other than 0, negative values included, ends up here.
            default:
                forwarder.update();
                break;
        }
    }
}
