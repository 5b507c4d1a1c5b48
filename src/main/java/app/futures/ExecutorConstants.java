/*
 * Holds one shared ReportTask and one shared ReportGroup, each created once when the class
 * initializes.
 */
package app.futures;

import reporting.ReportGroup;
import reporting.ReportTask;

public abstract class ExecutorConstants {
  public static final ReportTask REPORT_TASK = new ReportTask(1);
  public static final ReportGroup REPORT_GROUP = new ReportGroup(2);
}
