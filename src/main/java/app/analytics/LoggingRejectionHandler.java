/*
 * Handles a task rejected by a thread pool by calling toString on it; the task is neither run nor
 * rethrown.
 */
package app.analytics;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class LoggingRejectionHandler implements RejectedExecutionHandler {

	@Override
	public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
		runnable.toString();
	}
}
