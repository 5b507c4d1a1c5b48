/*
 * Empty abstract base that lets card-reader setup types act as view effects.
 */
package cardreader;

import app.liveness.ViewEffect;

public abstract class CardReaderSetupBase implements ViewEffect {

}
