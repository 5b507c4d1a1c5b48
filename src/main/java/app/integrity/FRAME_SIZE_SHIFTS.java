/*
 * Builds a table indexed by APMSecurityItem ordinal that gives six debug-related constants the
 * case numbers 1 to 6, while every other slot stays 0. Each assignment has its own try, so a
 * constant missing from the enum at run time leaves only its own slot at 0.
 */
package app.integrity;

import com.telbetra.security.model.APMSecurityItem;

// Maps APMSecurityItem ordinals to switch case indices.
public abstract class FRAME_SIZE_SHIFTS {
    public static final int[] $SwitchMap$com$agm$security$model$APMSecurityItem;

    static {
        // Sizing the array by the enum's constant count makes every ordinal a valid index.
        int[] is = new int[APMSecurityItem.values().length];
        try {
            is[APMSecurityItem.DEBUG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[APMSecurityItem.DEBUG_FLAG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[APMSecurityItem.DEBUG_DETECT_DEBUGGER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[APMSecurityItem.DEBUG_SLOW_CPU.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[APMSecurityItem.DEBUG_TRACER_PID.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[APMSecurityItem.DEBUG_DUMMY_PTRACER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every slot is filled.
        $SwitchMap$com$agm$security$model$APMSecurityItem = is;
    }
}
