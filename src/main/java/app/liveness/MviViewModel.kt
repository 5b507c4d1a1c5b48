package app.liveness

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

import app.security.Logger

abstract class MviViewModel<S : ViewState, I : ViewIntent, E : ViewEffect>(initialState: S) : ViewModel() {
    private val TAG = "MVIViewModel"
    val effectChannel: Channel<E> = Channel()
    val stateFlow: MutableStateFlow<S> = MutableStateFlow(initialState)

    /**
     * Callers read state through this read-only view. In the shown code, only setState writes
     * stateFlow.
     */
    val state: StateFlow<S> = stateFlow.asStateFlow()
    val intentQueue: MutableSharedFlow<I> = MutableSharedFlow()
    val intentFlow: SharedFlow<I> = intentQueue.asSharedFlow()

    /**
     * One-off effects, each delivered to every collector there is (the activity and the screen
     * showing); the channel holds them while there is none.
     */
    val eventFlow: Flow<E> = effectChannel.receiveAsFlow().shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    init {
        // Intent collection runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch { intentFlow.collect { processIntent(it) } }
    }

    /**
     * Returns at once. The effect is sent from a coroutine in viewModelScope.
     */
    fun setEffect(effect: E) {
        Logger.debug(TAG, "setEffect $effect")
        viewModelScope.launch { effectChannel.send(effect) }
    }

    /**
     * Each subclass handles intents here as a suspend function.
     */
    abstract suspend fun processIntent(intent: I)

    /**
     * Returns at once. The intent is emitted from a coroutine in viewModelScope.
     */
    fun onIntent(intent: I) {
        Logger.debug(TAG, "onIntent $intent")
        viewModelScope.launch { intentQueue.emit(intent) }
    }

    /**
     * The reducer gets the current state and returns the next one.
     */
    fun setState(reducer: S.() -> S) {
        Logger.debug(TAG, "setState currentState ${stateFlow.value}")
        val newState = stateFlow.value.reducer()
        Logger.debug(TAG, "setState newState $newState")
        stateFlow.value = newState
    }
}
