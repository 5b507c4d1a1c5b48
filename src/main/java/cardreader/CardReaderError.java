package cardreader;

/**
 * Why a card could not be handled: the backend gave no attempt count for it, or the call failed.
 */
public enum CardReaderError {
    CanNotRead,
    ServerError
}
