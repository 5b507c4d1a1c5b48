/*
 * A Provider that registers a TerminalFactory implementation under the name AbcUSB, or, through
 * the int constructor, a placeholder that offers no services.
 */
package usb.reader2;

import java.security.Provider;

public final class UsbTerminalProvider extends Provider {
    // 1 marks the empty placeholder provider that offers no services
    public final int variant;

    /**
     * The argument is ignored; any value gives variant 1.
     */
    public UsbTerminalProvider(int i) {
        super("##Empty##", 1.0d, "initialization in progress");
        this.variant = 1;
    }

    public UsbTerminalProvider() {
        super("AbcUsb", 0.1d, "ABC USB provider");
        this.variant = 0;
        put("TerminalFactory.AbcUSB", "com.abc.terminalfactory.UsbTerminalFactorySpi");
    }

    @Override // java.security.Provider
    public final Provider.Service getService(String type, String algorithm) {
        switch (this.variant) {
            case 1:
                return null;
            default:
                // Variant 0 uses the normal Provider lookup, which can find the TerminalFactory
                // entry put in the no-argument constructor.
                return super.getService(type, algorithm);
        }
    }
}
