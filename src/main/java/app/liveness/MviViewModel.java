package app.liveness;

import androidx.lifecycle.ViewModel;

import channels.Channel;

import checks.Intrinsics;

import functions.Function1;

import kotlinx.coroutines.flow.ChannelAsFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.ReadonlySharedFlow;
import kotlinx.coroutines.flow.ReadonlyStateFlow;

import launching.CoroutineLauncher;

import app.security.Logger;

import scopes.ViewModelScopes;

import sharedflows.SharedFlowFactory;

import sharing.FlowSharing;

import sharingstart.StartPolicies;

import stateflows.StateFlowFactory;

import suspending.Continuation;

abstract public class MviViewModel extends ViewModel {
    public final String TAG = "MVIViewModel";
    public final Channel effectChannel;
    public final MutableStateFlow stateFlow;
    public final ReadonlyStateFlow state;
    public final MutableSharedFlow intentQueue;
    public final ReadonlySharedFlow intentFlow;

    /**
     * initialState must not be null. It seeds the state flow and also serves as the initial value
     * when the effect flow is shared.
     */
    public MviViewModel(ViewState initialState) {
        Intrinsics.checkNotNullParameter(initialState, "initialState");
        super();
        this.stateFlow = StateFlowFactory.mutableStateFlow(initialState);
        // Callers read state through this read-only view. In the shown code, only setState writes
        // stateFlow.
        this.state = new ReadonlyStateFlow(this.stateFlow);
        MutableSharedFlow intentQueue2 = SharedFlowFactory.mutableSharedFlow(0, 0, null, 6);
        this.intentQueue = intentQueue2;
        this.intentFlow = new ReadonlySharedFlow(intentQueue2);
        this.effectChannel = Logger.createChannel(0, null, 7);
        ChannelAsFlow effectFlow = new ChannelAsFlow(this.effectChannel, false);
        EffectCollectAction action = new EffectCollectAction(this, null);
        // Effect collection runs in viewModelScope, so it stops when the view model is cleared.
        FlowSharing.stateIn(new kotlinx.coroutines.flow.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl(effectFlow, action, 1), ViewModelScopes.getViewModelScope(this), StartPolicies.policy, initialState);
    }

    /**
     * Returns at once. The effect is sent from a coroutine in viewModelScope.
     */
    public final void setEffect(ViewEffect effect) {
        Logger.debug(this.TAG, "setEffect " + effect);
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, 0, new EffectSender(this, effect, null), 3);
    }

    /**
     * Each subclass handles intents here as a suspend function.
     */
    public abstract Object processIntent(ViewIntent intent, Continuation continuation);

    /**
     * Returns at once. The intent is emitted from a coroutine in viewModelScope.
     */
    public final void onIntent(ViewIntent intent) {
        Logger.debug(this.TAG, "onIntent " + intent);
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, 0, new IntentEmitter(this, intent, null), 3);
    }

    /**
     * The reducer gets the current state and must return a ViewState, or the cast fails.
     */
    public final void setState(Function1 reducer) {
        MutableStateFlow flow = this.stateFlow;
        Logger.debug(this.TAG, "setState currentState " + ((ViewState) flow.getValue()));
        ViewState newState = (ViewState) reducer.invoke((ViewState) flow.getValue());
        Logger.debug(this.TAG, "setState newState " + newState);
        flow.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl(newState);
    }
}
