package app.liveness;

import app.callbacks.ReadCardCallback;
import app.liveness2.ApiAvailabilityHelper;
import app.security.Logger;
import app.logsync.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIl;
import kotlin.jvm.internal.Intrinsics;
import usb.reader.CardReader;
import usb.reader.UsbCardReader;

/**
 * Coroutine body that restarts card reading on the view model's reader. The reader must be a
 * UsbCardReader; otherwise the casts throw and the catch takes the failure path.
 */
public final class ReadCardCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements app.invoke.IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIlIl {

    public final CardReaderViewModel viewModel;

    public ReadCardCoroutine(CardReaderViewModel cardReaderViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);

        this.viewModel = cardReaderViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ReadCardCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh coroutine from the arguments, runs its body once and returns
        // the unit value.
        ReadCardCoroutine coroutine = (ReadCardCoroutine) create((app.security.IlIlIlIlIlIlIlIlIlIlIIllIlIlIlllIlIlIlIlIlIlI) obj, (kotlin.coroutines.Continuation) obj2);
        c2.IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI unit = c2.IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CardReaderViewModel cardReaderViewModel = viewModel;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        kotlin.ResultKt.throwOnFailure(obj);
        // release runs before startReading on the same reader. An exception from either call is
        // logged rather than propagated, and ReadCardFailedCoroutine is launched in the view model
        // scope to handle it.
        try {
            ((UsbCardReader) cardReaderViewModel.reader).release();
            CardReader reader = cardReaderViewModel.reader;
            ReadCardCallback callback = new ReadCardCallback(cardReaderViewModel, 11);
            ((UsbCardReader) reader).startReading(callback);
        } catch (Exception exception) {
            Logger.log(cardReaderViewModel.tag, "handleReadCardFailed");
            IlIlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIl.F(ApiAvailabilityHelper.getViewModelScope(cardReaderViewModel), null, 0, new ReadCardFailedCoroutine(cardReaderViewModel, null), 3);
        }

        return c2.IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
    }
}
