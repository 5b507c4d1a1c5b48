/*
 * A two-argument suspend lambda that, when run, sets its shared QueueItem's flag and resumes that
 * item's resumer with null, then finishes with Unit.
 */
package app.coroutine2;

import core.Unit;

import app.security.Scope;

import continuation.Continuation;

import intrinsics.CoroutineSingletons;

import coroutines.SuspendLambda;

import result.ResultKt;

import app.invoke.Alias;

public final class ResumeLambda extends SuspendLambda implements Alias {
	public final QueueItem state;

	public ResumeLambda(QueueItem item, Continuation continuation) {
		super(2, continuation);
		this.state = item;
	}

	@Override
	public final Continuation create(Object object, Continuation continuation) {
		return new ResumeLambda(this.state, continuation);
	}

	@Override
	public final Object invoke(Object object, Object object2) {
		// Each call builds a fresh instance bound to the same item, so the item is shared while
		// continuations are not.
		return ((ResumeLambda) this.create((Scope) object, (Continuation) object2)).invokeSuspend(
				Unit.INSTANCE
		);
	}

	@Override
	public final Object invokeSuspend(Object object) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows a failed result before the item is touched.
		ResultKt.throwOnFailure(object);
		this.state.flag = true;
		this.state.resumer.resume(null);
		return Unit.INSTANCE;
	}
}
