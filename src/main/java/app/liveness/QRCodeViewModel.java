package app.liveness;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import stateflows.StateFlowFactory;

public final class QRCodeViewModel extends ViewModel {
    public final String TAG = "QRCodeViewModel";
    public final MutableStateFlow events = StateFlowFactory.mutableStateFlow(null);
    /**
     * Same object as events, not a copy.
     */
    public final MutableStateFlow stateFlow = events;
    public boolean active;
}
