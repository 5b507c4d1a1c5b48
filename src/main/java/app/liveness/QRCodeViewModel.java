/*
 * Holds a state flow that starts as null, reachable under two names, plus an active flag.
 */
package app.liveness;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.StateFlowKt;

public final class QRCodeViewModel extends ViewModel {
    public final String TAG = "QRCodeViewModel";
    public final MutableStateFlow events = StateFlowKt.MutableStateFlow(null);
    /**
     * Refers to the same flow as events, so both names see every update.
     */
    public final MutableStateFlow stateFlow = events;
    public boolean active;
}
