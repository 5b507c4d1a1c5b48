package cardreader;

/**
 * The card-reader screen's other read action for the verification.
 */
public final class AlternateReadAction extends CardReaderIntent {
    public final String verificationId;

    public AlternateReadAction(String verificationId) {
        this.verificationId = verificationId;
    }
}
