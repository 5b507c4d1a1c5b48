/*
 * Collects the current device status, writes it as encoded text to device_status.json in an app
 * directory, and reports the outcome. run passes the configured app key, the config and a value
 * from the provider to the collector. A SyncException from that path goes to onFailure; otherwise
 * onSuccess receives the status.
 */
package app.logsync;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import app.codec2.Backoff;

public final class DeviceStatusWriter implements Runnable {
    public final DeviceInfoCollector deviceInfo;
    public final AppConfig appConfig;
    public final CrashReporter provider;
    public final ResultCallback callback;
    public final ContextSource context;

    public DeviceStatusWriter(DeviceInfoCollector deviceInfo, AppConfig appConfig,
                               CrashReporter provider, StatusResultCallback callback,
                               ContextSource context) {
        this.deviceInfo = deviceInfo;
        this.appConfig = appConfig;
        this.provider = provider;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        ResultCallback cb = this.callback;
        try {
            DeviceInfoCollector info = this.deviceInfo;
            AppConfig config = this.appConfig;
            DeviceStatus status = info.collect(config.appKey, config, this.provider.create(true));
            // Any other ContextSource type fails here with a ClassCastException, which the
            // SyncException catch does not handle.
            AndroidContextSource storage = (AndroidContextSource) this.context;
            // These getClass calls only serve to throw NullPointerException early if the reference
            // is null.
            storage.getClass();
            File dir = storage.context.getDir("bugfender", 0);
            File statusFile = new File(dir, "device_status.json");
            Environment2 env = storage.environment;
            env.getClass();
            env.runtime.getClass();
            String payload = Backoff.ReportCodec.encode(status);
            // FileWriter replaces any earlier file. A write failure is only turned into a string
            // and dropped, so onSuccess still follows.
            try (Writer writer = new FileWriter(statusFile)) {
                writer.write(payload);
            } catch (IOException e) {
                Log.getStackTraceString(e);
            }
            if (cb != null) {
                cb.onSuccess(status);
            }
        } catch (SyncException e) {
            if (cb != null) {
                cb.onFailure(e);
            }
        }
    }
}
