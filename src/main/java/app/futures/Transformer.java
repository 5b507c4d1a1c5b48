package app.futures;

public interface Transformer<T, U> {

    /**
     * Yields another future rather than a plain value, so results can be chained.
     */
    TaskFuture<U> apply(T value);
}
