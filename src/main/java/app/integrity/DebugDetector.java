/*
 * Runs a set of debugging checks, each switched on by its entry in SecurityItemRegistry.items.
 * detectDebugItem calls the checks in a fixed order and returns the first item that fires. When
 * none fires, it calls showWarning, which posts ShowWarningTask(2) to the UI thread only when the
 * dummy-tracer switch is on and the context is an Activity.
 */
package app.integrity;

import app.swipe.ShowWarningTask;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.telbetra.security.model.APMSecurityItem;

import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each check returns false unless its entry in SecurityItemRegistry.items is exactly true, so
 * a missing entry counts as switched off.
 */
public abstract class DebugDetector {

  public static final AtomicBoolean started = new AtomicBoolean(false);

  public static void showWarning(Context context) {
    if (Intrinsics.areEqual(SecurityItemRegistry.items.get(APMSecurityItem.DEBUG_DUMMY_PTRACER), true)) {
      // A non-Activity context gets no warning, because runOnUiThread exists only on Activity.
      Activity activity = context instanceof Activity ? (Activity) context : null;
      if (activity != null) {
        activity.runOnUiThread(new ShowWarningTask(2));
      }
    }
  }

  public static boolean hasTracerPid() {
    try {
      if (!Intrinsics.areEqual(SecurityItemRegistry.items.get(APMSecurityItem.DEBUG_TRACER_PID), true)) return false;

      BufferedReader reader = null;
      boolean z = false;
      try {
        // The kernel's TracerPid line gives the pid of any process tracing this one, and 0 when no
        // process is tracing it; reading stops at the first matching line.
        reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/status")), 1000);
        String line = reader.readLine();
        Intrinsics.checkNotNullParameter("reader line: " + line, "message");
        while (line != null) {
          // The length check keeps substring(0, 9) in range. For "TracerPid:\t1234", substring(10)
          // trims to "1234", which gives true; "TracerPid:\t0" gives false.
          if (line.length() > 9) {
            String substring = line.substring(0, 9);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            if (StringsKt.equals(substring, "TracerPid", true)) {
              // Skip "TracerPid" and the following separator
              String substring2 = line.substring(10);
              Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
              z = Integer.decode(StringsKt.trim((CharSequence) substring2).toString()).intValue() > 0;
              break;
            }
          }
          line = reader.readLine();
          Intrinsics.checkNotNullParameter("reader line: " + line, "message");
        }
      } catch (Exception e) {
        // Any read or parse failure is printed and leaves the result false.
        e.printStackTrace();
      } finally {
        Intrinsics.checkNotNull(reader);
        reader.close();
      }
      return z;
    } catch (Throwable undeclared) {
      // Lets checked exceptions, such as one from close, escape without a throws clause.
      throw rethrow(undeclared);
    }
  }

  public static boolean isDebugFlagSet(Context context) {
    if (!Intrinsics.areEqual(SecurityItemRegistry.items.get(APMSecurityItem.DEBUG_FLAG), true)) return false;

    // True when the manifest marks the app debuggable or when a debugger is attached right now.
    return 0 != (context.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) || Debug.isDebuggerConnected();
  }

  public static boolean isCpuSlow() {
    if (!Intrinsics.areEqual(SecurityItemRegistry.items.get(APMSecurityItem.DEBUG_SLOW_CPU), true)) return false;

    // Time a busy loop; a debugger slows it down noticeably
    long cpuTime = Debug.threadCpuTimeNanos();
    for (int i = 0; i < 1000000; i++);
    // Counts only this thread's CPU time, so time spent descheduled does not count; a million
    // empty iterations taking at least 0.2 s is treated as slowed.
    long duration = Debug.threadCpuTimeNanos() - cpuTime;
    String message = "CPU Time: " + duration;
    Intrinsics.checkNotNullParameter(message, "message");
    return duration >= 200000000;
  }

  /**
   * The first check that fires wins. A debuggable build with a debugger attached returns
   * DEBUG_FLAG, never DEBUG_DETECT_DEBUGGER.
   */
  public static APMSecurityItem detectDebugItem(Context context) {
    if (isDebugFlagSet(context)) return APMSecurityItem.DEBUG_FLAG;
    if (isDebuggerAttached()) return APMSecurityItem.DEBUG_DETECT_DEBUGGER;
    if (isCpuSlow()) return APMSecurityItem.DEBUG_SLOW_CPU;
    if (hasTracerPid()) return APMSecurityItem.DEBUG_TRACER_PID;
    showWarning(context);
    return APMSecurityItem.NO_DETECTION;
  }

  public static boolean isDebuggerAttached() {
    if (!Intrinsics.areEqual(SecurityItemRegistry.items.get(APMSecurityItem.DEBUG_DETECT_DEBUGGER), true)) return false;
    return Debug.isDebuggerConnected();
  }

  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
