package app.scope;

import app.bridge.FragmentBridge;

/**
 * Each holder builds its own FragmentBridge with the argument 21.
 */
public final class BridgeHolder {

    public final FragmentBridge bridge = new FragmentBridge(21);
}
