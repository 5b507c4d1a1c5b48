/*
 * Turns callbacks from several sources into telemetry frames, choosing one branch from the integer
 * fixed at construction. Most branches cast the result object to a branch-specific type, build a
 * payload, wrap it in a FrameSelector with a numeric selector, and hand it to the EventDispatcher
 * singleton. Uncaught errors bypass dispatch and go straight to the pipeline stage of the
 * dispatcher's module container. The branches share process-wide state: the Result error counter,
 * the lazily created DeviceInfo singleton, the current ScreenOrientation and the application
 * context held by AppContextHolder.
 */
package app.analytics;

import appcontext.AppContextHolder;
import config.LogLevels;
import display.OrientationObserver;
import logging.Logger;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Base64;

import androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Callback whose behaviour is chosen once, by kind, so one class can serve many registrations; any
 * kind outside 0 to 12 falls to the time zone branch.
 */
public final class TelemetryDispatcher implements ResultCallback {
    /**
     * Selects the branch of onResult; final, so one instance never changes which payload it
     * builds.
     */
    public final int kind;
    public TelemetryDispatcher(int valueType) {
        this.kind = valueType;
    }

    @Override
    public final void onResult(Object info) {
        // Each case casts info to the type its registration delivers, so pairing a kind with the
        // wrong source throws ClassCastException here.
        switch (this.kind) {
            case 0: {
                // Only the numeric ids of the previous and current states are forwarded, not the
                // state objects themselves.
                StateTransition stateChange = (StateTransition) info;
                int previousState = stateChange.previous.id;
                int currentState = stateChange.current.id;
                AppStateEvent colorLevel = new AppStateEvent(previousState, currentState);
                FrameSelector frameSelector = new FrameSelector(colorLevel, 9);
                EventDispatcher.getInstance().dispatch(frameSelector);
                return;
            }
            case 1: {
                FrameCode frameCode = (FrameCode) info;
                // Frame codes are 1-based, hence the minus one; a code of 0 would index -1 and
                // throw ArrayIndexOutOfBoundsException. Ordinals other than 1 to 3 send nothing.
                switch (FrameTypeMap.ORDINALS[frameCode.code - 1]) {
                    case 1:
                        JsonPayload info2 = new JsonPayload();
                        EventDispatcher.getInstance().dispatch(new FrameSelector(info2, 0));
                        return;
                    case 2:
                        EventDispatcher dispatcher2 = EventDispatcher.getInstance();
                        // Ordinals 2 and 3 differ only in the boolean passed to ConsentPayload,
                        // true here and false below, and both use selector 10.
                        ConsentPayload consent = new ConsentPayload(0, true);
                        FrameSelector frame2 = new FrameSelector(consent, 10);
                        dispatcher2.dispatch(frame2);
                        return;
                    case 3:
                        EventDispatcher dispatcher3 = EventDispatcher.getInstance();
                        ConsentPayload consent2 = new ConsentPayload(0, false);
                        FrameSelector frame3 = new FrameSelector(consent2, 10);
                        dispatcher3.dispatch(frame3);
                        return;
                    default:
                        return;
                }
            }
            case 2: {
                IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(info);
                Logger.log(2, "Consent is null, do not send the frame.");
                return;
            }
            case 3: {
                ErrorInfo errorInfo2 = (ErrorInfo) info;
                // A null error is logged and skipped, but control still reaches the shared exit
                // below.
                if (errorInfo2 == null) {
                    Logger.log(2, "Error is null, do not send the frame.");
                } else {
                    String type = errorInfo2.type;
                    boolean isUncaught = "uncaught".equals(type);
                    // Thread snapshots are kept only for uncaught errors; every other type passes
                    // null.
                    List threads = isUncaught ? errorInfo2.threads : null;
                    // The shared atomic counter gives each error an id distinct from all earlier
                    // ones in this process, even across threads.
                    int errorId = Result.counter.incrementAndGet();
                    // The error type string doubles as the message field of the entry.
                    String message = errorInfo2.type;
                    long timestamp = errorInfo2.timestamp;
                    String threadName = errorInfo2.threadName;
                    String processName = errorInfo2.processName;
                    Throwable throwable = errorInfo2.throwable;
                    String trace;
                    if (throwable == null) {
                        trace = "";
                    } else {
                        // Stack of the throwable, followed by the stack of its direct cause
                        StringBuilder builder = new StringBuilder();
                        for (StackTraceElement element : throwable.getStackTrace()) {
                            builder.append(element);
                            // Each frame gets its own line, so a throwable with three frames
                            // yields three lines before any cause section.
                            builder.append(TextConstants.LINE_SEPARATOR);
                        }
                        // Only the direct cause is appended after a blank line and a "Caused by: "
                        // prefix; deeper causes are not walked.
                        if (throwable.getCause() != null) {
                            builder.append(TextConstants.LINE_SEPARATOR);
                            builder.append("Caused by: ");
                            for (StackTraceElement element : throwable.getCause().getStackTrace()) {
                                builder.append(element);
                                builder.append(TextConstants.LINE_SEPARATOR);
                            }
                        }
                        trace = builder.toString();
                    }
                    // Level derivation: with a throwable, uncaught gives 3 and any other type 2;
                    // without one, "native" gives 3 and everything else 1. For example a caught
                    // exception gives 2, and a message-only report of type "handled" gives 1.
                    int errorLevel;
                    if (throwable != null) {
                        errorLevel = "uncaught".equals(type) ? 3 : 2;
                    } else if (!"native".equals(type)) {
                        errorLevel = 1;
                    } else {
                        errorLevel = 3;
                    }
                    // Source is 2 when a throwable was attached and 0 otherwise.
                    int errorSource = throwable == null ? 0 : 2;
                    Map<String, String> properties = errorInfo2.tags;
                    Map<String, String> customExtras = errorInfo2.extras;
                    ValueHolder valueAccessor = new ValueHolder(errorId, message, timestamp, threadName, processName, trace, errorLevel, errorSource, properties, customExtras, threads, "", "");
                    Result journalEntry = new Result(valueAccessor);
                    EventDispatcher dispatcher4 = EventDispatcher.getInstance();
                    // Uncaught errors are handed to the module pipeline's measure call instead of
                    // the dispatcher's normal dispatch; if that pipeline is null the entry is
                    // dropped.
                    if (isUncaught) {
                        PipelineStage stage4 = ((ModuleContainer) dispatcher4.instance.module).pipeline;
                        if (stage4 != null) {
                            stage4.measure(journalEntry);
                        }
                    } else {
                        dispatcher4.dispatch(journalEntry);
                    }
                }
                String processNameRef = errorInfo2 == null ? null : errorInfo2.processName;
                return;
            }
            case 4: {
                SettingsHolder updates = (SettingsHolder) info;
                boolean isEnable = updates.enabled;
                Map<IdentifierType, String> formatMap = updates.values;
                // The tracking frame goes out only for a non-empty map; an empty map still runs
                // the loop below, while a null map returns.
                if (formatMap != null && formatMap.size() != 0) {
                    FrameSelector frame4 = new FrameSelector(new TrackingPayload(formatMap, isEnable), 21);
                    EventDispatcher.getInstance().dispatch(frame4);
                }
                if (formatMap == null) {
                    return;
                }
                StringBuilder sb = new StringBuilder();
                HashMap hashMap = new HashMap();
                for (Map.Entry<IdentifierType, String> entry : formatMap.entrySet()) {
                    // Only the installation id is transformed; every other identifier is copied
                    // under its enum name unchanged.
                    if (entry.getKey().equals(IdentifierType.AndroidInstallationId)) {
                        // Hex-encode the decoded installation id
                        byte[] byteArray = Base64.decode(entry.getValue(), 2);
                        // The builder is reset per entry so a value never inherits digits from a
                        // previous one.
                        sb.setLength(0);
                        sb.ensureCapacity(byteArray.length * 2);
                        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                        for (byte b : byteArray) {
                            // High nibble then low nibble: byte 0xAB (-85) gives (-85 & 240) >> 4
                            // = 10 and -85 & 0xf = 11, appending "ab", later uppercased to "AB".
                            // Masking before the shift keeps the sign bits of negative bytes out
                            // of the index.
                            byte b2 = (byte) ((b & 240) >> 4);
                            byte b3 = (byte) (b & 0xf);
                            sb.append(hexDigits[b2]);
                            sb.append(hexDigits[b3]);
                        }
                        // Uppercasing uses the default locale, so the result follows the device's
                        // locale rules for the letters a to f.
                        String value = sb.toString().toUpperCase(Locale.getDefault());
                        hashMap.put(entry.getKey().name(), value);
                    } else {
                        hashMap.put(entry.getKey().name(), entry.getValue());
                    }
                }
                Objects.toString(formatMap);
                return;
            }
            case 5: {
                OrientationEvent orientationEvent = (OrientationEvent) info;
                // Flag 8 on the event source gates the orientation update, and flag 1 below gates
                // the launch options; a source can pass either, both or neither.
                boolean isUncaught2 = LogLevels.isEnabled(8, orientationEvent.source);
                Bundle launchOptions = orientationEvent.extras;
                int source = orientationEvent.source;
                if (isUncaught2 && launchOptions != null && launchOptions.containsKey("orientation_name")) {
                    // The stored orientation is set before observers are told, so they read the
                    // new value.
                    ScreenOrientation.setCurrentOrientation(launchOptions.getInt("orientation_name"));
                    OrientationObserver.onOrientationChanged(source);
                }
                Bundle params;
                if (LogLevels.isEnabled(1, source) && launchOptions != null && (params = launchOptions.getBundle("launch_options")) != null) {
                    params.toString();
                    Set<String> names = params.keySet();
                    // Each launch option becomes its own single-value tag frame; null keys are
                    // skipped and null values are sent as the text "null".
                    for (String tagName : names) {
                        if (tagName != null) {
                            Object tagValue = params.get(tagName);
                            String tag = tagValue != null ? tagValue.toString() : "null";
                            List values = new ArrayList();
                            values.add(tag);
                            // Empty keys are skipped, so an option named "" produces no frame.
                            if (!tagName.isEmpty() && values.size() != 0) {
                                TagPayload tagPayload = new TagPayload(tagName, values);
                                FrameSelector selector2 = new FrameSelector(tagPayload, 15);
                                EventDispatcher.getInstance().dispatch(selector2);
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                StringPair tagInfo = (StringPair) info;
                String str2 = tagInfo.name;
                String str3 = tagInfo.value;
                // A tag is sent when at least one of name or value is non-empty, so a name with a
                // null value still goes out.
                if ((str2 != null && !str2.isEmpty()) || (str3 != null && !str3.isEmpty())) {
                    TagPayload tagPayload2 = new TagPayload(str2, str3);
                    FrameSelector frame5 = new FrameSelector(tagPayload2, 2);
                    EventDispatcher.getInstance().dispatch(frame5);
                }
                return;
            }
            case 7: {
                LocationState locationInfo = (LocationState) info;
                // Forces a NullPointerException on a null info before any field is read.
                locationInfo.getClass();
                boolean isNetworkEnabled = locationInfo.networkEnabled;
                Location location = locationInfo.location;
                boolean isGpsEnabled = locationInfo.gpsEnabled;
                LocationPayload locationPayload = new LocationPayload(isGpsEnabled, isNetworkEnabled, location);
                FrameSelector selector3 = new FrameSelector(locationPayload, 16);
                EventDispatcher.getInstance().dispatch(selector3);
                new StringBuilder("LocationProvider").append(locationInfo);
                return;
            }
            case 8: {
                EventSettings network = (EventSettings) info;
                // The raw level value is converted through LogLevels before it reaches the
                // payload; the remaining fields are passed through in constructor order.
                int networkLevel = LogLevels.toLevel(network.value);
                String method = network.name;
                String scheme = network.category;
                String host = network.enabled;
                String path = network.message;
                String params2 = network.url;
                String abi = network.token;
                int port = network.status;
                NetworkPayload networkAttributes = new NetworkPayload(networkLevel, method, scheme, host, path, params2, abi, port);
                FrameSelector frameSelector2 = new FrameSelector(networkAttributes, 3);
                EventDispatcher.getInstance().dispatch(frameSelector2);
                new StringBuilder("NetworkProvider").append(network);
                return;
            }
            case 9: {
                IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(info);
                throw null;
            }
            case 10: {
                Event event = (Event) info;
                // A null event is ignored instead of dispatched.
                if (event != null) {
                    EventPayload aa = new EventPayload(event);
                    FrameSelector frameSelector2 = new FrameSelector(aa, 5);
                    EventDispatcher.getInstance().dispatch(frameSelector2);
                }
                return;
            }
            case 11: {
                SessionInfoData sessionData = (SessionInfoData) info;
                if (sessionData != null) {
                    // Session helper preparation runs before the payload is built, and only for
                    // non-null session data.
                    SessionHelper.prepare();
                    int foregroundValue;
                    AppInfo appInfo = sessionData.appInfo;
                    // Instant apps are reported as 3; a missing app info counts as a regular app
                    // and gives 1.
                    if (appInfo != null && appInfo.instantApp) {
                        foregroundValue = 3;
                    } else {
                        foregroundValue = 1;
                    }
                    SessionPayload sessionPayload = new SessionPayload(sessionData.name, foregroundValue, sessionData.foreground, sessionData.sessionId);
                    FrameSelector selector5 = new FrameSelector(sessionPayload, 22);
                    EventDispatcher.getInstance().dispatch(selector5);
                }
                new StringBuilder("SessionInfoData").append(info);
                return;
            }
            case 12: {
                Setting options = (Setting) info;
                if (options != null) {
                    HashMap payload = new HashMap<>();
                    boolean isEnabled = options.enabled;
                    AppInfo appInfo = options.info;
                    // Enabled marks the start snapshot, which adds boot time, disk, and carrier
                    // data; the end snapshot carries only memory and battery values, with keys
                    // suffixed ".start" or ".end" to match.
                    if (isEnabled) {
                        // Boot time is wall-clock now minus time since boot, for example 1,000,000
                        // ms minus 400,000 ms elapsed gives a boot instant of 600,000 ms.
                        payload.put("boot.time", FrameSelector.wrapValue(Long.toString(System.currentTimeMillis() - SystemClock.elapsedRealtime())));
                        File directory = Environment.getDataDirectory();
                        StatFs statFs = new StatFs(directory.getAbsolutePath());
                        // Sizes are block counts from StatFs, not bytes.
                        payload.put("disk.size.total.internal", FrameSelector.wrapValue(Long.toString(statFs.getBlockCountLong())));
                        payload.put("disk.size.available.internal", FrameSelector.wrapValue(Long.toString(statFs.getAvailableBlocksLong())));
                        // External storage is read only for known non-instant apps, and any
                        // failure there just leaves the external keys out.
                        if (appInfo != null && !appInfo.instantApp) {
                            try {
                                File extDirectory = Environment.getExternalStorageDirectory();
                                StatFs statFs2 = new StatFs(extDirectory.getAbsolutePath());
                                payload.put("disk.size.total.external", FrameSelector.wrapValue(Long.toString(statFs2.getBlockCountLong())));
                                payload.put("disk.size.available.external", FrameSelector.wrapValue(Long.toString(statFs2.getAvailableBlocksLong())));
                            } catch (Exception ex) {
                                ex.getMessage();
                            }
                        }
                        // DeviceInfo is created at most once under the class lock, so concurrent
                        // callbacks share one instance.
                        synchronized (DeviceInfo.class) {
                            if (DeviceInfo.instance == null) {
                                DeviceInfo.instance = new DeviceInfo(0);
                            }
                        }
                        TelephonyManager tm = (TelephonyManager) AppContextHolder.context.getSystemService("phone");
                        // A missing telephony service yields a wrapped null instead of throwing.
                        payload.put("carrier.name", FrameSelector.wrapValue(tm == null ? null : tm.getNetworkOperatorName()));
                        synchronized (DeviceInfo.class) {
                            if (DeviceInfo.instance == null) {
                                DeviceInfo.instance = new DeviceInfo(0);
                            }
                        }
                        TelephonyManager tm2 = (TelephonyManager) AppContextHolder.context.getSystemService("phone");
                        payload.put("carrier.details", FrameSelector.wrapValue(tm2 == null ? null : tm2.getNetworkOperator()));
                    }
                    // Memory figures come from ActivityManager.MemoryInfo and are taken for both
                    // start and end snapshots.
                    ActivityManager activityManager = (ActivityManager) AppContextHolder.context.getSystemService("activity");
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    payload.put("memory.available".concat(isEnabled ? ".start" : ".end"), FrameSelector.wrapValue(Long.toString(memoryInfo.availMem)));
                    payload.put("memory.total".concat(isEnabled ? ".start" : ".end"), FrameSelector.wrapValue(Long.toString(memoryInfo.totalMem)));
                    // -1 defaults mark values that could not be read, and the guard below turns
                    // them into a null remaining value.
                    int scale = -1;
                    boolean charging = false;
                    int level2 = -1;
                    try {
                        IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
                        // Registering a null receiver for the sticky battery broadcast returns its
                        // last intent without keeping a receiver registered.
                        Intent batteryStatus = AppContextHolder.context.registerReceiver(null, intentFilter);
                        if (batteryStatus != null) {
                            int status = batteryStatus.getIntExtra("status", -1);
                            // Status 2 and 5 are BatteryManager's charging and full states, both
                            // reported as charging.
                            if (status == 2 || status == 5) {
                                charging = true;
                            }
                            level2 = batteryStatus.getIntExtra("level", -1);
                            scale = batteryStatus.getIntExtra("scale", -1);
                        }
                    } catch (Exception e) {
                        new StringBuilder("Error getting battery status: ").append(e);
                    }
                    // Level 50 over scale 100 gives 0.5; the division also runs with the -1
                    // defaults, so its result is used only when the guard below passes.
                    float batteryPct = ((float) level2) / ((float) scale);
                    payload.put("battery.charging".concat(isEnabled ? ".start" : ".end"), FrameSelector.wrapValue(Boolean.toString(charging)));
                    payload.put("battery.remaining".concat(isEnabled ? ".start" : ".end"), FrameSelector.wrapValue(level2 < 0 || scale <= 0 ? null : Float.toString(batteryPct)));
                    // Instant apps also report their name so the snapshot can be attributed to
                    // them.
                    if (appInfo != null && appInfo.instantApp) {
                        payload.put("instantapp.name", FrameSelector.wrapValue(appInfo.name));
                    }
                    PropertyPayload propertyPayload = new PropertyPayload(payload, 0);
                    FrameSelector frameSelector6 = new FrameSelector(propertyPayload, 6);
                    EventDispatcher.getInstance().dispatch(frameSelector6);
                }
                return;
            }
            default: {
                // Any kind not matched above treats info as a time zone id string and sends it
                // with selector 7.
                String timeZoneId = (String) info;
                PropertyPayload tagInfo2 = new PropertyPayload(timeZoneId);
                FrameSelector frame6 = new FrameSelector(tagInfo2, 7);
                EventDispatcher.getInstance().dispatch(frame6);
                new StringBuilder("TimeZoneProvider").append(timeZoneId);
                return;
            }
        }
    }
}
