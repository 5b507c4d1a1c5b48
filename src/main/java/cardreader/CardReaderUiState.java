package cardreader;

/**
 * What the card-reader screen shows: Idle asks for a card to be read; ChangedState shows the card
 * that was read and lets it be submitted.
 */
public enum CardReaderUiState {
    Idle,
    ChangedState
}
