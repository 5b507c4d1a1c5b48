package app.coroutine2;

import common.Context;
import common.Completion;

import coroutines.ContinuationBase;

public final class SuspendContinuation extends ContinuationBase {

	public Completion delegate;
	public Context context;
	public Object result;
	public int label;

	@Override
	public final Object invokeSuspend(Object object) {
		this.result = object;
		// Sign bit marks this continuation as being resumed.
		this.label |= Integer.MIN_VALUE;
		// Re-enters Resumer with this continuation, which now holds the saved result and the
		// marked label.
		return Resumer.resume(null, null, this);
	}

	protected SuspendContinuation() {
		super(null);
	}
}
