/*
 * Holds an immutable snapshot of the card reader screen: a loading flag, a UI state, a
 * verification id, and optional verification and card data. DEFAULT is the starting point. Each
 * change builds a new state through copy, where a bitmask picks which fields are kept from the
 * source. equals and hashCode cover all six fields, so two snapshots with the same content compare
 * equal.
 */
package cardreader;

import app.liveness.ViewState;

import kotlin.jvm.internal.Intrinsics;

import th.co.landalio.dipchippoint.model.IDCardInformation;
import th.co.landalio.dipchippoint.model.THIDModel;
import th.co.landalio.dipchippoint.model.verification.Verification;

public final class CardReaderState
        implements ViewState {
    /**
     * Starting state: not loading, Idle, an empty verification id and no verification or card
     * data.
     */
    public static final CardReaderState DEFAULT = new CardReaderState(false,
            CardReaderUiState.Idle, "", null, null, null);
    public final IDCardInformation cardReaderInfo;
    public final boolean isLoading;
    public final THIDModel thaiIDModel;
    public final CardReaderUiState uiState;
    public final String verificationId;
    public final Verification verification;

    public CardReaderState(boolean isLoading, CardReaderUiState uiState, String verificationId,
            Verification verification, THIDModel thaiIDModel, IDCardInformation cardReaderInfo) {
        // Only verificationId is null-checked here. uiState is checked in copy but not in this
        // constructor.
        Intrinsics.checkNotNullParameter(verificationId, "verificationId");
        this.isLoading = isLoading;
        this.uiState = uiState;
        this.verificationId = verificationId;
        this.verification = verification;
        this.thaiIDModel = thaiIDModel;
        this.cardReaderInfo = cardReaderInfo;
    }

    // Each bit set in mask keeps the corresponding field of the source state instead of the passed value.
    public static CardReaderState copy(CardReaderState source, boolean isLoading,
            CardReaderUiState uiState, String verificationId, Verification verification,
            THIDModel thaiIDModel, IDCardInformation cardReaderInfo, int mask) {
        // Example: mask 61 (1+4+8+16+32) leaves only bit 2 clear, so copy(s, false, X, null, null,
        // null, null, 61) returns s with only uiState replaced by X.
        boolean newIsLoading = (mask & 1) != 0 ? source.isLoading : isLoading;
        CardReaderUiState newUiState = (mask & 2) != 0 ? source.uiState
                : uiState;
        String newVerificationId = (mask & 4) != 0 ? source.verificationId : verificationId;
        Verification newVerification = (mask & 8) != 0 ? source.verification : verification;
        THIDModel newThaiIDModel = (mask & 16) != 0 ? source.thaiIDModel : thaiIDModel;
        IDCardInformation newCardReaderInfo = (mask & 32) != 0 ? source.cardReaderInfo
                : cardReaderInfo;
        // With mask 0 none of the lines above touch source, so this call makes a null source fail
        // here.
        source.getClass();
        // These checks run after the mask has picked each value. A null argument is therefore
        // accepted when its bit keeps the source's value.
        Intrinsics.checkNotNullParameter(newUiState, "uiState");
        Intrinsics.checkNotNullParameter(newVerificationId, "verificationId");
        return new CardReaderState(newIsLoading, newUiState, newVerificationId, newVerification, newThaiIDModel,
                newCardReaderInfo);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardReaderState)) {
            return false;
        }
        CardReaderState cardReaderState = (CardReaderState) obj;
        // uiState is compared by identity, while the other object fields go through areEqual.
        return this.isLoading == cardReaderState.isLoading && this.uiState == cardReaderState.uiState
                && Intrinsics.areEqual(this.verificationId,
                        cardReaderState.verificationId)
                && Intrinsics.areEqual(this.verification,
                        cardReaderState.verification)
                && Intrinsics.areEqual(this.thaiIDModel,
                        cardReaderState.thaiIDModel)
                && Intrinsics.areEqual(this.cardReaderInfo,
                        cardReaderState.cardReaderInfo);
    }

    public final int hashCode() {
        // Folds the fields with multiplier 31 in constructor order, starting with isLoading as 0
        // or 1. Each null optional field adds 0 at its step.
        int hash = (this.verificationId.hashCode()
                + (this.uiState.hashCode() + ((this.isLoading ? 1 : 0) * 31)) * 31) * 31;
        Verification verification = this.verification;
        int hashCode = (hash + (verification == null ? 0
                : verification.hashCode())) * 31;
        THIDModel thaiIDModel = this.thaiIDModel;
        int hashCode2 = (hashCode + (thaiIDModel == null ? 0
                : thaiIDModel.hashCode())) * 31;
        IDCardInformation cardReaderInfo = this.cardReaderInfo;
        return hashCode2 + (cardReaderInfo == null ? 0
                : cardReaderInfo.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CardReaderState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", uiState=");
        sb.append(this.uiState);
        sb.append(", verificationId=");
        sb.append(this.verificationId);
        sb.append(", verification=");
        sb.append(this.verification);
        sb.append(", thaiIDModel=");
        sb.append(this.thaiIDModel);
        sb.append(", cardReaderInfo=");
        sb.append(this.cardReaderInfo);
        sb.append(')');
        return sb.toString();
    }
}
