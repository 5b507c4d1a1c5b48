package cardreader;

import app.liveness.MviEffect;

/**
 * Marker type with no members, grouping its subclasses as MviEffect.
 */
public abstract class CardReaderSetupBase implements MviEffect {

}
