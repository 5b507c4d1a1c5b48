package app.liveness;

/**
 * Marker type for the states that MviViewModel holds and setState replaces.
 */
public interface ViewState {}
