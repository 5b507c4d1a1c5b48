/*
 * Memberless base that marks card-reader intents, such as ReadIdCardAction, as ViewIntents.
 */
package cardreader;

import app.liveness.ViewIntent;

public abstract class CardReaderIntent implements ViewIntent {
}
