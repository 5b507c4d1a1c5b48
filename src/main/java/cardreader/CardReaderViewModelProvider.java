package cardreader;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.liveness.CardReaderViewModel;
import app.liveness.LivenessViewModel;
import app.liveness.PinCodeViewModel;
import app.liveness.QRCodeViewModel;
import app.viewmodel.ViewModelResolver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies one view model per kind: 0 card reader, 1 PIN code, 2 QR code. Any other value gives
 * the liveness view model.
 */
public final class CardReaderViewModelProvider extends Lambda implements Function0 {
    public final int kind;
    public final ViewModelStoreOwner owner;

    public CardReaderViewModelProvider(ViewModelStoreOwner owner, int kind) {
        // 0 is the arity of the no-argument Function0 this lambda implements.
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The class passed to the resolver depends only on kind, resolved against the owner given at
     * construction.
     */
    public final ViewModel resolveViewModel() {
        int i = this.kind;
        ViewModelStoreOwner viewModelStoreOwner = this.owner;
        switch (i) {
            case 0:
                return ViewModelResolver.getViewModel(viewModelStoreOwner, null, Reflection.getOrCreateKotlinClass(CardReaderViewModel.class), null);
            case 1:
                return ViewModelResolver.getViewModel(viewModelStoreOwner, null, Reflection.getOrCreateKotlinClass(PinCodeViewModel.class), null);
            case 2:
                return ViewModelResolver.getViewModel(viewModelStoreOwner, null, Reflection.getOrCreateKotlinClass(QRCodeViewModel.class), null);
            default:
                return ViewModelResolver.getViewModel(viewModelStoreOwner, null, Reflection.getOrCreateKotlinClass(LivenessViewModel.class), null);
        }
    }

    @Override
    public final Object invoke() {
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
