/*
 * Restarts card reading on the view model's reader and routes any failure to a separate failure
 * coroutine. invoke builds a fresh instance through create and runs invokeSuspend directly with
 * Unit. That body releases the reader, then starts it with a new ReadCardCallback bound to the
 * same view model. An exception from either call is logged, and ReadCardFailedCoroutine is
 * launched in the view model's scope.
 */
package app.liveness;

import app.callbacks.ReadCardCallback;
import androidx.lifecycle.ViewModelKt;
import app.security.Logger;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineStart;
import usbreader.UsbCardReader;

/**
 * Coroutine body that restarts card reading on the view model's reader.
 */
public final class ReadCardCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final CardReaderViewModel viewModel;

    public ReadCardCoroutine(CardReaderViewModel cardReaderViewModel, kotlin.coroutines.Continuation continuation) {
        // The arity of 2 matches Function2's two arguments, the scope and the continuation.
        super(2, continuation);

        this.viewModel = cardReaderViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // obj is ignored, and each call gets its own instance that shares the same view model.
        return new ReadCardCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReadCardCoroutine coroutine = (ReadCardCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // invokeSuspend never suspends, so invoke always returns Unit after the work is done.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CardReaderViewModel cardReaderViewModel = viewModel;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the resume value is a failed Result, before the reader is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            // If release throws, startReading is skipped and the catch block runs instead.
            cardReaderViewModel.getCardReader().release();
            UsbCardReader reader = cardReaderViewModel.getCardReader();
            ReadCardCallback callback = new ReadCardCallback(cardReaderViewModel);
            reader.startReading(callback);
        } catch (Exception exception) {
            Logger.log(cardReaderViewModel.getTAG(), "handleReadCardFailed");
            // Failure handling runs as its own coroutine tied to the view model's lifetime, and
            // this body returns without waiting for it.
            BuildersKt.launch(ViewModelKt.getViewModelScope(cardReaderViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReadCardFailedCoroutine(cardReaderViewModel));
        }

        return kotlin.Unit.INSTANCE;
    }
}
