/*
 * A continuation frame that keeps a pointer-event scope, a pass, a result and a label for a wait
 * on an up or cancellation, and re-enters that wait when resumed.
 */
package app.coroutine2;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEventPass;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

	public AwaitPointerEventScope delegate;
	public PointerEventPass context;
	public Object result;
	public int label;

	@Override
	public final Object invokeSuspend(Object object) {
		// Stores the resumed value so the re-entered call can read it.
		this.result = object;
		// Sign bit marks this continuation as being resumed.
		this.label |= Integer.MIN_VALUE;
		return TapGestureDetectorKt.waitForUpOrCancellation(null, null, this);
	}

	protected SuspendContinuation() {
		super(null);
	}
}
