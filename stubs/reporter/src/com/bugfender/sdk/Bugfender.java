// Stand-in for the Bugfender log and crash reporter SDK (the 3.x the code is written for is not
// served; the served 0.8.4 fails the JVM's bytecode verifier): it keeps the reporter's settings,
// logs the screens the user goes through and writes each report line to the device log. Its
// server is not rebuilt, so nothing is uploaded.
package com.bugfender.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class Bugfender {
    private static final String TAG = "Bugfender";
    private static String appKey;
    private static boolean uiEventLogging;

    private Bugfender() {
    }

    public static synchronized void init(Context context, String key, boolean debug) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("The app key must not be empty");
        }
        appKey = key;
        Log.i(TAG, "started for " + context.getPackageName() + (debug ? " (debug)" : ""));
    }

    /** Logs each activity as it is created, shown and left; once per process. */
    public static synchronized void enableUIEventLogging(Application application) {
        if (appKey == null) {
            throw new IllegalStateException("Bugfender.init must come first");
        }
        if (uiEventLogging) {
            return;
        }
        uiEventLogging = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                d("UI", "created " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                d("UI", "shown " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                d("UI", "left " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void d(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }
}
