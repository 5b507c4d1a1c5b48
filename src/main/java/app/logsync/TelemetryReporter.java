/*
 * Gathers device, app, battery, memory, storage and locale details into a report payload at
 * construction, and routes log records to background executors. The constructor builds the payload
 * and hands it to the single-thread worker together with this instance. A log call goes through
 * newRecord, then createCall, then enqueue, which holds calls in pending until ready is true and
 * then passes them to the dispatcher backed by pool. One AtomicLong counter is shared by records,
 * calls, ping tasks and the payload pipeline, and ping and upload tasks run one at a time on
 * submitPool.
 */
package app.logsync;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.widget.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl;

import app.codec2.ReportCodec;
import app.ui.HttpTransport;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Collects device and app details and hands log records to background executors.
 */
public final class TelemetryReporter {
    // API credentials
    public final String appKeyPlaceholder;

    /**
     * Written and read across threads without a lock, so it is volatile. While false, enqueue only
     * buffers calls.
     */
    public volatile boolean ready = false; // Calls are dispatched directly once set
    public long maxLogBytes = 5 * 1024 * 1024; // Default 5MB

    // Thread pools and execution control
    public final ScheduledExecutorService worker; // Runs the init task
    public final ExecutorService submitPool; // Runs ping and upload tasks
    public final ExecutorService pool; // Backs the dispatcher
    public final TaskQueue dispatcher; // Task dispatcher

    // Core components
    public final ContextSource source;
    public final HttpTransport transport;
    public final KeyDigest preferences;
    public final DeviceInfoCollector deviceInfo;
    public final ComponentRegistry registrar;
    public final ValueHolder deviceParams;
    public final AppEnv env;

    /**
     * Read at each createCall, so a call keeps whatever value was set then, or null if none has
     * been set yet.
     */
    public volatile DeviceStatus uploader;
    public ValueHolder options;
    public final ValueHolder config;
    public final String deviceName; // Replaces the system device name when not empty
    public final boolean enabled;
    public final String vendorPrefix; // First two package name parts, used to skip own frames in stack traces
    public final AtomicLong counter = new AtomicLong(); // Message sequence counter
    /**
     * A copy-on-write list, so enqueue can add calls while flushPending iterates over a stable
     * snapshot.
     */
    public final CopyOnWriteArrayList pending; // Calls held back while not ready

    /**
     * Initialize core components during launcher setup
     */
    public TelemetryReporter(LocalContextSource source, HttpTransport transport, DeviceInfoCollector deviceInfo,
                             ValueHolder config, ValueHolder deviceParams, AppEnv env, KeyDigest preferences) {
        this.appKeyPlaceholder = "YOUR_APP_KEY";
        this.source = source;
        this.transport = transport;
        this.config = config;
        this.deviceParams = deviceParams;
        this.env = env;
        this.deviceInfo = deviceInfo;
        this.preferences = preferences;
        // Because this is final and null, collectAppConfig falls through to the system device-name
        // setting or the manufacturer.
        this.deviceName = null;
        this.enabled = true;

        // Initialize thread execution infrastructure
        this.worker = Executors.newSingleThreadScheduledExecutor();
        this.pool = Executors.newFixedThreadPool(1);
        this.dispatcher = new TaskQueue((ThreadPoolExecutor) this.pool, new DispatchCallback(this));
        this.submitPool = Executors.newFixedThreadPool(1);

        this.registrar = new ComponentRegistry();
        this.pending = new CopyOnWriteArrayList<>();

        // Extract package prefix for stack trace filtering
        if (TelemetryReporter.class.getPackage() != null) {
            // split takes a regex, so the dot is quoted. Unquoted, "." would match every character
            // and the split would leave no parts. For app.logsync the parts are app and logsync,
            // which gives the prefix app.logsync.
            String[] packageParts = TelemetryReporter.class.getPackage().getName().split(Pattern.quote("."));
            this.vendorPrefix = packageParts.length > 1 ?
                    packageParts[0] + "." + packageParts[1] : packageParts[0];
        } else {
            this.vendorPrefix = null;
        }

        long remoteTimestamp = System.currentTimeMillis();

        // Build application metadata
        ValueHolder appIdentifier = new ValueHolder(appKeyPlaceholder);
        AppEnv appInfo = new AppEnv(appIdentifier, getVersionName(), getVersionCode());

        // Registering a null receiver for the sticky battery intent returns the last broadcast
        // without keeping a receiver registered.
        Intent batteryIntent = ((Context) env.context).registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        float batteryPct = 0;

        if (batteryIntent != null) {
            int currentLevel = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            if (currentLevel != -1 && scale != -1) {
                // The result is a fraction, not a percentage. For example, level 45 with scale 100
                // gives 0.45. If either extra is missing, the value stays 0.
                batteryPct = currentLevel / (float) scale;
            }
        }

        AppConfig appConfig = collectAppConfig();
        long available = ((MemoryInfo) ((ValueHolder) env.memory).value).free;

        String systemLocale = Locale.getDefault().getLanguage();
        int screenOrientation = ((Context) env.context).getResources().getConfiguration().orientation;
        String osVersion = Build.VERSION.RELEASE;

        // The same holder value is cast to MemorySnapshot here; above it was read as MemoryInfo.
        MemorySnapshot memory = (MemorySnapshot) ((ValueHolder) env.memory).value;
        long usedMemory;
        switch (memory.mode) {
            case 0:
                // In mode 0, used memory is total minus free, for example 4000 - 1500 = 2500.
                // Every other mode reports the total unchanged.
                usedMemory = memory.total - memory.free;
                break;
            default:
                usedMemory = memory.total;
                break;
        }
        long systemMemory = resolveMemoryUsage(memory);

        String timeZone = "GMT+00:00";
        try {
            // The short, non-daylight name, such as GMT+02:00. If the lookup throws, the GMT+00:00
            // default is kept.
            timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        } catch (Throwable e) {
            // Use fallback value
        }

        Date date = new Date();
        // env.deviceId() must be a UUID string. UUID.fromString throws on anything else, and that
        // aborts the constructor.
        String machineIdentifier = UuidEncoder.encode(UUID.fromString(env.deviceId())).toString();

        ReportPayload logItem = new ReportPayload(appConfig, appInfo, batteryPct, available,
                date, osVersion, systemLocale, timeZone, systemMemory,
                usedMemory, screenOrientation, "Android", remoteTimestamp, 0L, machineIdentifier);

        // With DiscardPolicy, tasks the executors reject are dropped silently instead of throwing
        // RejectedExecutionException to the caller. Fixed pools have unbounded queues, so
        // rejection mostly happens after shutdown.
        ThreadPoolExecutor.DiscardPolicy policy = new ThreadPoolExecutor.DiscardPolicy();
        ((ThreadPoolExecutor) submitPool).setRejectedExecutionHandler(policy);
        ((ThreadPoolExecutor) pool).setRejectedExecutionHandler(policy);
        // Runs last, once the executors and their rejection handlers are fully set up, so the task
        // sees a finished reporter.
        worker.execute(new IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl(this, logItem, 5));
    }

    /**
     * Creates new log record entity
     */
    public final LogRecord newRecord(int level, String message, String deviceId) {
        Map<Integer, String> stackInfo = new HashMap<>(3);
        stackInfo.put(0, "");
        stackInfo.put(1, "");
        stackInfo.put(2, String.valueOf(0));

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        StackTraceElement traceElement = null;

        // First frame outside the own package
        if (vendorPrefix != null && stackTrace.length > 4) {
            // The first four entries are skipped. The loop keeps the first deeper frame whose
            // class is outside the vendor prefix.
            for (int i = 4; i < stackTrace.length; i++) {
                StackTraceElement element = stackTrace[i];
                if (!element.getClassName().startsWith(vendorPrefix)) {
                    traceElement = element;
                    break;
                }
            }
        }

        if (traceElement == null && stackTrace.length > 6) {
            // If no frame outside the prefix was found, or there is no prefix, the frame at fixed
            // depth 6 is used.
            traceElement = stackTrace[6];
        }

        // Record the caller location
        if (traceElement != null) {
            String fileName = traceElement.getFileName();
            stackInfo.put(0, traceElement.getClassName() + "." + traceElement.getMethodName());
            stackInfo.put(1, fileName);
            stackInfo.put(2, String.valueOf(traceElement.getLineNumber()));
        }

        Date currentTime = new Date(System.currentTimeMillis());
        String threadName = Thread.currentThread().getName();
        String threadIdentifier = String.valueOf(Thread.currentThread().getId());
        String className = stackInfo.get(0);
        // The sequence number is taken before the level check, so a level of 0 still uses up a
        // number.
        long sequenceId = counter.getAndIncrement();
        String classSource = stackInfo.get(1);
        // 0 stands for a missing level
        if (level == 0) {
            throw new NullPointerException();
        }
        int lineNum = Integer.valueOf(stackInfo.get(2));

        // Stored levels are shifted down by one, so level 1 becomes 0.
        return new LogRecord(lineNum, level-1, sequenceId, currentTime, message,
                className, classSource, deviceId, threadName, threadIdentifier);
    }

    /**
     * Enqueues log record for dispatching
     */
    public final void enqueue(ReportCall call) {
        // While not ready, the call is only buffered; nothing reaches the dispatcher.
        if (!ready) {
            pending.add(call);

            // Once the list passes 500 entries, everything is cleared, including the call just
            // added.
            if (pending.size() > 500) {
                // Drop the backlog once it grows past 500 entries
                pending.clear();
            }

            return;
        }

        if (pending.size() > 0) {
            // Older buffered calls are submitted before the new one, so the dispatcher receives
            // them in arrival order.
            flushPending();
        }

        this.dispatcher.submit(call);
    }

    /**
     * Submits all pending calls to the dispatcher
     */
    public final void flushPending() {
        for (Object entry : pending) {
            // remove returns true only for the thread that actually took the entry out. This keeps
            // two flushes running at once from submitting the same call twice.
            if (pending.remove(entry)) {
                dispatcher.submit((Callable) entry);
            }
        }
    }

    /**
     * Submits a ping task
     */
    public final Future submitPing() {
        // submitPool has a single thread, so pings and uploads run one after another in submission
        // order. They pass the current maxLogBytes and the shared counter.
        return this.submitPool.submit(new PingTask(this.source, this.transport, this.maxLogBytes, this.counter));
    }

    /**
     * Submits an upload task
     */
    public final Future submitUpload(DeviceStatus uploader) {
        return this.submitPool.submit(new UploadTask(this.source, this.deviceInfo, this.appKeyPlaceholder, this.env, uploader));
    }

    /**
     * Wraps a log record in a call
     */
    public final ReportCall createCall(LogRecord record) {
        ContextSource source = this.source;
        // Each call gets its own codec and source block, but shares the counter and deviceInfo
        // with the reporter.
        return new ReportCall(source, new SourceBlock(source, 1),
                record, deviceInfo, new ReportCodec(13, null), counter, this.uploader);
    }

    /**
     * Collects device and app metadata
     */
    public final AppConfig collectAppConfig() {
        String deviceId = env.deviceId();
        String deviceName = this.deviceName;

        // The device name is chosen in order: the configured field, then the global device-name
        // setting, then Build.MANUFACTURER.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = Settings.Global.getString(((Context) env.context).getContentResolver(), Settings.Global.DEVICE_NAME);
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = Build.MANUFACTURER;
            }
        }

        String deviceModel = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        String appVersion = getVersionName();
        String appBuild = getVersionCode();
        String systemLocale = Locale.getDefault().getLanguage();
        String timeZone = "GMT+00:00";

        try {
            timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        } catch (Throwable e) {
            // Use fallback value
        }

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        // Capacity is block count times block size, for example 1,000,000 blocks × 4096 bytes =
        // 4,096,000,000 bytes.
        long total = totalBlocks * blockSize;

        File path2 = Environment.getDataDirectory();
        StatFs stat2 = new StatFs(path2.getPath());
        long blockSize2 = stat2.getBlockSizeLong();
        long availableBlocks2 = stat2.getAvailableBlocksLong();
        // Free space counts only blocks available to the app. Reserved blocks are excluded, so
        // this can be lower than the raw free count.
        long free = blockSize2 * availableBlocks2;
        String key = appKeyPlaceholder;
        String appBuildCode = String.valueOf(20240829);

        String test = Settings.System.getString(((Context) env.context).getContentResolver(), "firebase.test.lab");
        // The flag is true only when the setting is exactly "true". A missing setting returns null
        // and gives false.
        boolean labTest = "true".equals(test);

        return new AppConfig( deviceId, deviceName, deviceModel, osVersion, appVersion, appBuild, systemLocale,
                timeZone, "Android", key, appBuildCode, total, free, labTest);
    }

    private String getVersionName() {
        String version = "3.3.1";

        try {
            PackageInfo pInfo = ((Context) env.context).getPackageManager().getPackageInfo(
                    ((Context) env.context).getPackageName(), 0);
            // String.valueOf turns a null versionName into the text "null" instead of keeping the
            // fallback.
            version = String.valueOf(pInfo.versionName);
        } catch (Exception e) {
            // use fallback value
        }

        return version;
    }

    private String getVersionCode() {
        // This fallback is the same literal used as appBuildCode in collectAppConfig.
        String version = String.valueOf(20240829);

        try {
            PackageInfo pInfo = ((Context) env.context).getPackageManager().getPackageInfo(
                    ((Context) env.context).getPackageName(), 0);
            // versionCode is the int field, which is deprecated on newer Android releases.
            version = String.valueOf(pInfo.versionCode);
        } catch (Exception e) {
            // use fallback value
        }

        return version;
    }

    private long resolveMemoryUsage(MemorySnapshot memory) {
        switch (memory.mode) {
            case 0:
                // In mode 0, the snapshot total is used directly and the file is not read.
                return memory.total;
            default:
                DecimalFormat df = new DecimalFormat("#.##");
                Pattern p = Pattern.compile("(\\d+)");
                Matcher m = null;
                Double kbCiReserved = -1.0;

                // First line of /proc/meminfo, last number on it
                try {
                    RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
                    String load = reader.readLine();
                    m = p.matcher(load);
                    String value = "";

                    // Keeps the last run of digits on the line. For "MemTotal: 3817044 kB", value
                    // ends up as 3817044.
                    while (m.find()) {
                        value = m.group(1);
                    }

                    reader.close();
                    kbCiReserved = Double.parseDouble(value);
                } catch (Exception ex) {
                    // Any failure, including an empty value that parseDouble rejects, yields -1
                    // and is returned as -1.
                    kbCiReserved = -1.0;
                }

                return Math.round(kbCiReserved);
        }
    }
}
