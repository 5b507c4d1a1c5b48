/*
 * Wraps a Context and a branch number in a Runnable so that one of fourteen context-only helpers
 * runs when run is called. These include loading config or settings, warming up or releasing the
 * pre-session, loading models and cleaning temp files. Nothing is returned or recorded, so calling
 * run twice repeats the helper.
 */
package com.jalvolia.sdk;

import android.content.Context;

// Runs one of several context-based tasks, chosen by branch.
public final class ContextTaskRunnable implements Runnable {
    public final int branch;
    public final Context context;

    /**
     * Takes the context first, then the branch; for example, new ContextTaskRunnable(ctx, 9) loads
     * models when run.
     */
    public ContextTaskRunnable(Context context, int i) {
        this.branch = i;
        this.context = context;
    }

    @Override
    public final void run() {
        // Each case returns at once, so exactly one helper runs per call. Any value outside 0 to
        // 12, including negatives, reaches loadSettings.
        switch (this.branch) {
            case 0:
                AssetLoader.preloadAssets(this.context);
                return;
            case 1:
                DeviceInfoProvider.collectDeviceInfo(this.context);
                return;
            case 2:
                ConfigStore.loadConfig(this.context);
                return;
            case 3:
                SdkInitializer.preloadResources(this.context);
                return;
            case 4:
                SdkInitializer.clearState(this.context);
                return;
            case 5:
                SdkInitializer.checkDevice(this.context);
                return;
            case 6:
                SdkInitializer.loadConfiguration(this.context);
                return;
            case 7:
                PreSessionManager.warmUp(this.context);
                return;
            case 8:
                PreSessionManager.release(this.context);
                return;
            case 9:
                ModelLoader.loadModels(this.context);
                return;
            case 10:
                LocaleHelper.applyLocale(this.context);
                return;
            case 11:
                NavigatorName.reset(this.context);
                return;
            case 12:
                TempFileCleaner.cleanUp(this.context);
                return;
            default:
                SettingsStore.loadSettings(this.context);
                return;
        }
    }
}
