/*
 * Card-reader setup intent holding a Context; its equality, hash and text form depend on that
 * context alone.
 */
package cardreader;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class SetupCardReader extends CardReaderIntent {
    public final Context context;
    
    public SetupCardReader(Context context) {this.context=context;}
    
    @Override
    public final boolean equals(Object any) {
        if(this==any) return true;
        if(!(any instanceof SetupCardReader)) return false;
        SetupCardReader intent=(SetupCardReader)any;
        // Uses Kotlin's null-aware equality, so two null contexts compare equal.
        if(!Intrinsics.areEqual(context, intent.context)) return false;
        return true;
    }
    
    @Override
    public final int hashCode() { return this.context.hashCode(); }
    @Override
    public final String toString() {return "SetupCardReader(" + "context=" + this.context + ")"; }
}
