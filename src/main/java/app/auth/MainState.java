package app.auth;

import java.util.Objects;

import app.liveness.ViewState;
import app.ui.result.LiveNessResult;
import th.co.landalio.dipchippoint.model.QRRequestCalvoVex;
import th.co.landalio.dipchippoint.model.RegisterOTP;
import th.co.landalio.dipchippoint.model.verification.Verification;

public final class MainState implements ViewState {

    /**
     * Starting state: not loading, with no chip, verification or liveness data, and a RegisterOTP
     * with its default (empty) fields.
     */
    public static final MainState INSTANCE = new MainState(
            false,
            null,
            new RegisterOTP(),
            null,
            null
    );

    public final boolean isLoading;

    public final QRRequestCalvoVex calvoVexData;

    public final RegisterOTP registerOTP;

    public final Verification verification;

    public final LiveNessResult liveNessData;

    public MainState(
            boolean isLoading,
            QRRequestCalvoVex calvoVexData,
            RegisterOTP registerOTP,
            Verification verification,
            LiveNessResult liveNessData) {

        this.isLoading = isLoading;
        this.calvoVexData = calvoVexData;
        this.registerOTP = registerOTP;
        this.verification = verification;
        this.liveNessData = liveNessData;
    }

    /**
     * Bit flags choose which fields come from copy instead of the arguments: 1 isLoading, 2
     * calvoVexData, 4 registerOTP, 8 verification, 16 liveNessData.
     */
    public static MainState copy(
            MainState copy,
            boolean isLoading,
            QRRequestCalvoVex calvoVexData,
            RegisterOTP registerOTP,
            Verification verification,
            int mask) {

        if ((mask & 1) != 0) {
            isLoading = copy.isLoading;
        }

        if ((mask & 2) != 0) {
            calvoVexData = copy.calvoVexData;
        }

        if ((mask & 4) != 0) {
            registerOTP = copy.registerOTP;
        }

        if ((mask & 8) != 0) {
            verification = copy.verification;
        }

        // liveNessData has no parameter: it is kept only when bit 16 is set and otherwise becomes
        // null. For example, mask 6 takes calvoVexData and registerOTP from copy, uses the given
        // isLoading and verification, and drops liveNessData.
        LiveNessResult liveData =
                (mask & 16) != 0
                        ? copy.liveNessData
                        : null;

        return new MainState(
                isLoading,
                calvoVexData,
                registerOTP,
                verification,
                liveData
        );
    }

    /**
     * Equal only when all five fields match, so hashCode has to be built from the same fields.
     */
    @Override
    public final boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (!(o instanceof MainState)) {
            return false;
        }

        MainState state =
                (MainState) o;

        if (this.isLoading != state.isLoading) {
            return false;
        }

        if (!Objects.equals(this.calvoVexData, state.calvoVexData)) {
            return false;
        }

        if (!Objects.equals(this.registerOTP, state.registerOTP)) {
            return false;
        }

        if (!Objects.equals(this.verification, state.verification)) {
            return false;
        }

        return Objects.equals(this.liveNessData, state.liveNessData);
    }

    @Override
    public final int hashCode() {

        // Folds the fields with multiplier 31 in the order equals compares them, using 0 for a
        // null calvoVexData, verification or liveNessData.
        int result =
                this.isLoading ? 1 : 0;

        result = result * 31
                + (this.calvoVexData == null
                ? 0
                : this.calvoVexData.hashCode());

        result = result * 31
                + this.registerOTP.hashCode();

        result = result * 31
                + (this.verification == null
                ? 0
                : this.verification.hashCode());

        result = result * 31
                + (this.liveNessData == null
                ? 0
                : this.liveNessData.hashCode());

        return result;
    }

    @Override
    public final String toString() {

        return "MainState(isLoading="
                + this.isLoading
                + ", calvoVexData="
                + this.calvoVexData
                + ", registerOTP="
                + this.registerOTP
                + ", verification="
                + this.verification
                + ", liveNessData="
                + this.liveNessData
                + ")";
    }
}
