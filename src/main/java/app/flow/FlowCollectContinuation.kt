/*
 * Collects the tracker's collectProgress with a ProgressCollector made from scope, this
 * CollectScope and 0; tracker must be a ProgressTrackerImpl.
 */
package app.flow

import app.flow.ProgressTracker
import app.progress.ProgressTrackerImpl
import app.scope.CollectScope

suspend fun CollectScope.FlowCollectContinuation(tracker: ProgressTracker, scope: SecurityScope) {
    (tracker as ProgressTrackerImpl).collectProgress.collect(ProgressCollector(scope, this, 0))
}
