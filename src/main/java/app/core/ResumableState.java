/*
 * Continuation for a suspending bringIntoView call. It keeps the requester, the resumed result,
 * the saved label and the locals that outlive a suspension. Each resume passes this object back
 * into bringIntoView, so the call continues from its saved state.
 */
package app.core;

import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.ui.geometry.Rect;

public final class ResumableState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final BringIntoViewRequester dispatcher;
    public Object result;
    public Object[] spilledValues;
    public Rect timer;
    public int label;
    public int spilledInt0;
    public int spilledInt1;

    public ResumableState(BringIntoViewRequester dispatcher,  kotlin.coroutines.Continuation completion) {
        super(completion);
        this.dispatcher = dispatcher;
    }

    @Override
    public final  Object invokeSuspend( Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed, so bringIntoView reuses it
        // instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.dispatcher.bringIntoView(null, this);
    }
}
