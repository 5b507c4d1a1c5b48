/*
 * Resume frame for Compose's awaitFirstDown: on resume it records the value, sets the label's sign
 * bit and calls awaitFirstDown again with itself, a null scope, false and a null pass.
 */
package app.coroutine2;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEventPass;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {

    public Object result;
    public AwaitPointerEventScope completion;
    public boolean isDone;
    public int label;
    public PointerEventPass owner;

    protected StateContinuation() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= -2147483648;
        return TapGestureDetectorKt.awaitFirstDown(null, false, null, this);
    }
}
