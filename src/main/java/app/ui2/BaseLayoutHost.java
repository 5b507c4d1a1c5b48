/*
 * Combines ReportTask with the DrawNode, SerialExecutorState and HasLayoutDirection contracts,
 * adding no members.
 */
package app.ui2;

import node.DrawNode;
import node.SerialExecutorState;

import core.ReportTask;

public abstract class BaseLayoutHost extends ReportTask implements DrawNode, SerialExecutorState, app.ui2.HasLayoutDirection {
}
