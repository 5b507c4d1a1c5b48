package cardreader;

/**
 * The reader's condition that the screen reports: connected (open dialogs close), the reader could
 * not be connected (check the reader), or the card could not be read. The screen picks its dialog
 * by this order.
 */
public enum ReaderState {
    Connected,
    ConnectCardError,
    ReadCardError
}
