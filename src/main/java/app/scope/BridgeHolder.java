/*
 * Keeps one Koin container, created along with the holder.
 */
package app.scope;

import org.koin.core.Koin;

public final class BridgeHolder {

    public final Koin bridge = new Koin();
}
