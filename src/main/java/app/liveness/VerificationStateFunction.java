/*
 * A one-argument state reducer whose arity field picks one of three updates. With 0 it copies a
 * Verification into a CardReaderState. With 1 it copies a Verification into a MainState. Any other
 * value copies a RegisterOTP into a MainState. value holds the payload captured at construction.
 * The final int passed to each copy call is fixed per branch and is forwarded unchanged.
 */
package app.liveness;

import app.auth.MainState;
import cardreader.CardReaderState;
import kotlin.jvm.internal.Intrinsics;
import th.co.landalio.dipchippoint.model.RegisterOTP;
import th.co.landalio.dipchippoint.model.verification.Verification;

public final class VerificationStateFunction extends kotlin.jvm.internal.Lambda
        implements kotlin.jvm.functions.Function1 {

    // Selects which state update invoke applies.
    public final int arity;
    /**
     * Holds a Verification, a RegisterOTP or a Result.Failure, matching the arity it is built
     * with.
     */
    public final Object value;

    /**
     * The arguments run payload first, then selector. super(1) declares a one-argument function.
     */
    public VerificationStateFunction(Object obj, int arity) {
        super(1);

        this.arity = arity;
        this.value = obj;
    }

    public final MainState reduce(MainState uiState) {

        switch (arity) {
            case 1: {
                Intrinsics.checkNotNullParameter(uiState, "$this$setState");
                // A Result.Failure clears the verification. Any other value
                // must be a Verification, or the cast throws ClassCastException.
                Verification verification = value instanceof kotlin.Result.Failure ? null : (Verification) value;

                return MainState.copy(uiState, false, null, null, verification, 23);
            }

            default: {
                Intrinsics.checkNotNullParameter(uiState, "$this$setState");
                Object o = value;
                // Unlike the verification branches, a failed result throws here instead of
                // clearing the field, so the state is not updated.
                kotlin.ResultKt.throwOnFailure(o);
                return MainState.copy(uiState, false, null, (RegisterOTP) o, null, 27);
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {

        // Arity 0 updates a CardReaderState. Every other arity treats obj as a MainState, and reduce
        // switches on arity again.
        switch (arity) {
            case 0: {
                CardReaderState cardReaderState = (CardReaderState) obj;
                Intrinsics.checkNotNullParameter(cardReaderState, "$this$setState");
                // Uses the same null-on-failure rule as reduce's case 1.
                Verification verification = value instanceof kotlin.Result.Failure ? null : (Verification) value;

                return CardReaderState.copy(cardReaderState, false, null, null, verification, null, null, 54);
            }

            case 1:
                return reduce((MainState) obj);

            default:
                // This also covers negative values and anything above 1. For example, arity 2
                // reaches reduce's default branch and sets a RegisterOTP.
                return reduce((MainState) obj);
        }
    }
}
