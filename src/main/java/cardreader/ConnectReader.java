package cardreader;

/**
 * Connects the first attached reader; with none attached the screen is told the reader could not
 * be connected.
 */
public final class ConnectReader extends CardReaderIntent {
    public static final ConnectReader instance = new ConnectReader();
}
