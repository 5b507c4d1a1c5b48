package cardreader;

/**
 * Tells the screen the reader's condition.
 */
public final class ReaderStateEvent extends CardReaderSetupBase {
    public final ReaderState state;

    public ReaderStateEvent(ReaderState state) {
        this.state = state;
    }
}
