/*
 * Supplies ID scan bytes for a string key by delegating to one of two static IdScanStepHandler
 * methods chosen by the mode, and returns that method's array as its own result.
 */
package com.jalvolia.sdk;

public final class IdScanBytesProvider implements IdScanStepHandler.IdScanBytesSource {
    public final IdScanStepHandler target;
    public final int mode;

    public IdScanBytesProvider(IdScanStepHandler target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final byte[] getIdScanBytes(String it) {
        // mode selects which handler method supplies the bytes
        switch(this.mode) {
            case 0:
                return IdScanStepHandler.readIdScanBytes(this.target, it);
            // Every mode except 0 reads through loadIdScanBytes.
            default:
                return IdScanStepHandler.loadIdScanBytes(this.target, it);
        }
    }
}
