/*
 * Maps one input value to a Google Play services Task that yields the output type.
 */
package app.futures;

import com.google.android.gms.tasks.Task;

public interface Transformer<T, U> {

    Task<U> apply(T value);
}
