/*
 * Immutable wrapper that keeps one SendReportTask reference, fixed at construction.
 */
package app.core;

import tasks.SendReportTask;

public final class CallbackHolder {

    public final SendReportTask task;

    public CallbackHolder(SendReportTask task) {
        this.task = task;
    }
}
