/*
 * Error kinds matched against the low two bits of an R-block PCB.
 */
package app.tpdu;

public enum ErrorCode {
    NO_ERROR(0),
    EDC_ERROR(1),
    OTHER_ERROR(2);
    
    public final byte code;

    private ErrorCode(int value) {
        this.code = (byte) value;
    }
}
