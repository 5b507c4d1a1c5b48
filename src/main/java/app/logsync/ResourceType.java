/*
 * Uploads pending sync data as a Callable, choosing the work by the integer state fixed at
 * construction. State 0 sends each stored key-value entry, state 1 uploads queued report entries,
 * and any other state uploads log records in batches. States 1 and the default first make sure the
 * report has a server-assigned id, registering it and saving the updated report when the id is
 * zero or negative. Sync failures come back as a Result holding false and the exception, not as a
 * thrown error.
 */
package app.logsync;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import usb.reader2.BlockFile;

import requests.RequestEncoder;

import app.analytics.BlockOptions;
import app.analytics.InstallationRegistry;
import app.liveness2.ApiAvailabilityHelper;

public final class ResourceType implements Callable {
    /**
     * Selects the branch of execute; the two shorter constructors fix it at 0 or 2, and the first
     * takes any value.
     */
    public final int state;
    public final DeviceInfoCollector collector;
    /**
     * Holds a KeyValueStore in state 0 and is cast to SyncContext otherwise, so a LogFileSpec
     * passed to a constructor must also be a SyncContext.
     */
    public final Object argument;
    /**
     * Its type depends on state: AppConfig in state 0, a String used to build each entry's
     * KeyValueStore in state 1, and an optional LogRecord added to the batch otherwise.
     */
    public final Object extra;


    /**
     * Lets the caller pick any state, so the extra object must match the type that state casts it
     * to.
     */
    public ResourceType(LogFileSpec context, DeviceInfoCollector collector, Object extra, int state) {
        this.state = state;
        this.argument = context;
        this.collector = collector;
        this.extra = extra;
    }

    /**
     * Builds a state-0 task that sends the store's entries using the app and installation ids from
     * config.
     */
    public ResourceType(DeviceInfoCollector collector, KeyValueStore env, AppConfig config) {
        this.state = 0;
        this.collector = collector;
        this.argument = env;
        this.extra = config;
    }

    /**
     * Builds a log-batch task with no extra record to append.
     */
    public ResourceType(LogFileSpec ctx, DeviceInfoCollector collector) {
        this.state = 2;
        this.argument = ctx;
        this.collector = collector;
        this.extra = null;
    }

    /**
     * Each branch goes through execute, which does its own switch on state.
     */
    @Override
    public final Object call() {
        switch (state) {
            case 0:
                return execute();
            case 1:
                return execute();
            default:
                return execute();
        }
    }

    // State 0 sends stored key-value entries, state 1 sends queued report entries,
    // any other state sends batches of log records.
    public final Result execute() {
        switch (state) {
            case 0: {
                KeyValueStore store = (KeyValueStore) argument;
                // Each key is removed from the preferences only after its send succeeds, so a
                // failure keeps that key and every later key for the next run.
                HashMap map = store.getAll(false);
                for (String key : (Set<String>) map.keySet()) {
                    try {
                        String appId = ((AppConfig) extra).appId;
                        String installationId = ((AppConfig) extra).installationId;
                        BlockFile block = new BlockFile(key, map.get(key), 9, 0);
                        try {
                            if (false) {
                                throw (StatusException) null;
                            }
                            String body = RequestEncoder.encode(appId, installationId, block);
                            collector.transport.send(-1L, "device/keyvalue", body);
                        } catch (StatusException ex) {
                            // The status failure is wrapped, passed to the collector's error
                            // handler and rethrown, so the outer catch turns it into a failed
                            // Result.
                            SyncException error = BlockOptions.wrap(ex);
                            DeviceInfoCollector.onError(error);
                            throw error;
                        }
                        // the entry was sent, so it is dropped from the preferences
                        SharedPreferences.Editor editor = ((SharedPreferences) store.preferences).edit();
                        editor.remove(key);
                        // commit writes synchronously, so the removal is stored before the next
                        // key is sent.
                        editor.commit();
                    } catch (SyncException ex) {
                        return new Result(false, ex);
                    }
                }
                return new Result(true);
            }

            case 1: {
                SyncContext spec = (SyncContext) argument;
                ReportPayload extraInfo = spec.getReport();
                LogStore logStore = spec.eventStore;
                InstallationRegistry installationRegistry = logStore.load(0);
                // With no entries to send, leftover files are deleted and the task still reports
                // success.
                if (!installationRegistry.hasEntries()) {
                    // discard data
                    if (((List<File>) installationRegistry.files)
                            .size() > 0) {
                        for (File file : (List<File>) installationRegistry.files) {
                            // The length is read before deleting because File.length returns 0
                            // once the file is gone; a 2048-byte file that deletes lowers the
                            // shard size by 2048, and a failed delete leaves the counter
                            // unchanged.
                            long length = file.length();
                            if (file.delete()) {
                                logStore.shardSize.decrease(length);
                            }
                        }
                    }
                    return new Result(true);
                }
                boolean isAllUploaded = false;
                // A zero or negative id means the report was never registered, so registration
                // assigns the id and a fresh copy carrying it is serialized to the report file for
                // later runs.
                if (extraInfo.id <= 0L) {
                    try {
                        long deviceId = extraInfo.id = collector.register(extraInfo);
                        ReportPayload copyinfo = spec.getReport();
                        copyinfo.id = deviceId;
                        File file = spec.reportFile;
                        ApiAvailabilityHelper.writeFile(file, BlockOptions
                                        .serialize(copyinfo),
                                spec.writeOptions);
                    } catch (SyncException ex) {
                        return new Result(false, ex);
                    }
                }
                // Each entry gets the report id and new properties before upload, and the first
                // failure ends the task with a failed Result, leaving the files in place.
                for (ReportInfo info : (List<ReportInfo>) installationRegistry.entries) {
                    info.reportId = extraInfo.id;
                    info.properties = new KeyValueStore((String) this.extra);
                    try {
                        collector.upload(info, extraInfo);
                        isAllUploaded = true;
                    } catch (SyncException ex) {
                        return new Result(false, ex);
                    }
                }
                // Files are removed only when the loop finished without failure and at least one
                // entry uploaded.
                if (isAllUploaded) logStore.removeFiles(installationRegistry.files);
                return new Result(isAllUploaded);
            }

            default: {
                try {
                    SyncContext extras = (SyncContext) argument;
                    ReportPayload info = extras.getReport();
                    if (info.id <= 0L) {
                        try {
                            long c = info.id = collector.register(info);
                            ReportPayload copyinfo = extras.getReport();
                            copyinfo.id = c;
                            File file = extras.reportFile;
                            ApiAvailabilityHelper.writeFile(file,
                                    BlockOptions.serialize(copyinfo),
                                    extras.writeOptions);
                        } catch (SyncException ex) {
                            // A stack trace is formatted only for failures that are not
                            // HolderBase.
                            if (!(ex instanceof HolderBase)) {
                                Log.getStackTraceString(ex);
                            }
                            return new Result(false, ex);
                        }
                    }
                    LogStore store = extras.logStore;
                    InstallationRegistry r = store.load(1);
                    // The record given at construction is added to the loaded entries, so it goes
                    // out with the first batch.
                    if ((LogRecord) this.extra != null) {
                        ((List<LogRecord>) r.entries).add((LogRecord) this.extra);
                    }
                    // When nothing is pending, leftover files are deleted the same way as in state
                    // 1 and the task succeeds.
                    if (!r.hasEntries()
                            && ((List<File>) r.files).size() > 0) {
                        for (File file : (List<File>) r.files) {
                            long length = file.length();
                            if (file.delete()) {
                                store.shardSize.decrease(length);
                            }
                        }
                        return new Result(true, null);
                    }
                    boolean isAllUploaded = true;
                    // Each pass uploads the batch, removes its files and reloads, so records
                    // written during an upload are sent too; the loop ends when a reload has no
                    // entries, and a false from removeFiles turns the result false without
                    // stopping the uploads.
                    while (r.hasEntries()) {
                        try {
                            collector.uploadBatch(info, r.entries);
                            isAllUploaded &= store.removeFiles(r.files);
                            // Reload to get new files
                            r = store.load(1);
                        } catch (SyncException ex) {
                            if (!(ex instanceof HolderBase)) {
                                Log.getStackTraceString(ex);
                            }
                            return new Result(false, ex);
                        }
                    }
                    return new Result(isAllUploaded);
                } catch (Throwable e) {
                    if (!(e instanceof HolderBase) || !(e instanceof StatusException)) {
                        Log.getStackTraceString(e);
                    }
                    return new Result(false, e);
                }
            }
        }
    }
}
