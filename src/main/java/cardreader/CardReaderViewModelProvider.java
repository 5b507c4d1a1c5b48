/*
 * Lazily supplies one of four view models from Koin, picked by kind: 0 gives CardReaderViewModel,
 * 1 PinCodeViewModel, 2 QRCodeViewModel, and any other value LivenessViewModel. invoke, the
 * Function0 entry point, delegates to resolveViewModel. That method looks the type up in the
 * owner's ViewModelStore with empty creation extras and Koin's root scope, so an instance already
 * held in that store for the type is reused.
 */
package cardreader;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.liveness.CardReaderViewModel;
import app.liveness.LivenessViewModel;
import app.liveness.PinCodeViewModel;
import app.liveness.QRCodeViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.context.GlobalContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CardReaderViewModelProvider extends Lambda implements Function0 {
    /**
     * Negative values and values above 2 all resolve LivenessViewModel.
     */
    public final int kind;
    public final ViewModelStoreOwner owner;

    /**
     * super(0) declares a lambda of zero arguments, matching Function0.
     */
    public CardReaderViewModelProvider(ViewModelStoreOwner owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    public final ViewModel resolveViewModel() {
        int i = this.kind;
        ViewModelStoreOwner viewModelStoreOwner = this.owner;
        switch (i) {
            case 0:
                // The nulls leave key, qualifier and parameters unset. GlobalContext.get() throws
                // IllegalStateException if Koin has not been started.
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(CardReaderViewModel.class), viewModelStoreOwner.getViewModelStore(), null, CreationExtras.Empty.INSTANCE, null, GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), null);
            case 1:
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PinCodeViewModel.class), viewModelStoreOwner.getViewModelStore(), null, CreationExtras.Empty.INSTANCE, null, GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), null);
            case 2:
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(QRCodeViewModel.class), viewModelStoreOwner.getViewModelStore(), null, CreationExtras.Empty.INSTANCE, null, GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), null);
            default:
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(LivenessViewModel.class), viewModelStoreOwner.getViewModelStore(), null, CreationExtras.Empty.INSTANCE, null, GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), null);
        }
    }

    @Override
    public final Object invoke() {
        // Every case calls the same method; the type is chosen inside resolveViewModel.
        switch (this.kind) {
            case 0:
                return resolveViewModel();
            case 1:
                return resolveViewModel();
            case 2:
                return resolveViewModel();
            default:
                return resolveViewModel();
        }
    }
}
