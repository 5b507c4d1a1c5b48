/*
 * Declares a single cancel operation, which AllTasksFuture implements to count a cancelled task.
 */
package app.futures;

public interface Cancellable {

    void cancel();
}
