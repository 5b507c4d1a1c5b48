package app.liveness;

import app.auth.UiState;
import cardreader.CardReaderState;
import lpt5.n1_2;
import th.co.landalio.dipchippoint.model.RegisterOTP;
import th.co.landalio.dipchippoint.model.verification.Verification;

/**
 * One function object serves several state updates. arity picks which update runs and value
 * carries its payload, so value's type must match the arity given at construction.
 */
public final class VerificationStateFunction extends p2.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl
        implements app.invoke.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIlIlIlIlIlIl {

    // Selects which state update invoke applies.
    public final int arity;
    public final Object value;

    public VerificationStateFunction(Object obj, int arity) {
        super(1);

        this.arity = arity;
        this.value = obj;
    }

    public final UiState reduce(UiState uiState) {

        switch (arity) {
            case 1: {
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(uiState, "$this$setState");
                // An instance of the checked c2 class clears the verification. Any other value
                // must be a Verification, or the cast throws ClassCastException.
                Verification verification = value instanceof c2.IlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlIlIlIlIlIlIl ? null : (Verification) value;

                return UiState.copy(uiState, false, null, null, verification, 23);
            }

            default: {
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(uiState, "$this$setState");
                Object o = value;
                n1_2.q(o);
                // value must be a RegisterOTP here, or the cast throws ClassCastException.
                return UiState.copy(uiState, false, null, (RegisterOTP) o, null, 27);
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {

        // Arity 0 updates a CardReaderState. Every other arity treats obj as a UiState, and reduce
        // switches on arity again.
        switch (arity) {
            case 0: {
                CardReaderState cardReaderState = (CardReaderState) obj;
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(cardReaderState, "$this$setState");
                Verification verification = value instanceof c2.IlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlIlIlIlIlIlIl ? null : (Verification) value;

                return CardReaderState.copy(cardReaderState, false, null, null, verification, null, null, 54);
            }

            case 1:
                return reduce((UiState) obj);

            default:
                return reduce((UiState) obj);
        }
    }
}
