// Stand-in for the USB smart-card reader library's ReaderException (library not served).
package ac3;

/** A reader or card operation that failed: no card, an unpowered card, a short response buffer. */
public class ReaderException extends Exception {

    public ReaderException(String message) {
        super(message);
    }
}
