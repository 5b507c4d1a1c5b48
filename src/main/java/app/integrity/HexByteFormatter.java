/*
 * Formats one number as a two-digit lowercase hex string, through a shared single-argument
 * function instance.
 */
package app.integrity;

import kotlin.jvm.functions.Function1;
import java.util.Arrays;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class HexByteFormatter extends Lambda implements Function1 {
    public static final HexByteFormatter INSTANCE = new HexByteFormatter();

    public HexByteFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        // The value is narrowed to a byte before formatting, so 255 becomes -1 and prints as "ff",
        // while 10 prints as "0a".
        String formatted = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) value).byteValue())}, 1));
        Intrinsics.checkNotNull(formatted, "format(this, *args)");
        return formatted;
    }
}
