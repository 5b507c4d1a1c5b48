/*
 * Converts crash reports, log records and device status to and from JSON text, choosing the shape
 * by the integer `type` given at construction, and also carries small static helpers for navigator
 * names, resource names, XML argument types and line paths. `encode` and `decode` switch on
 * `type`, and the static encode and parse methods are paired so that each JSON key written is the
 * key read back. Types 12 and 13 in `decode` take objects rather than strings and return copies
 * with sanitized text. The same `type` field also picks what `create` builds, and `register` and
 * `read` work on component lists and text files.
 */
package app.codec2;

import app.analytics.BlockOptions;

import app.logsync.CrashReportBuilder;
import app.logsync.DateFormats;
import app.logsync.DeviceStatus;
import logsync.Encoder;
import app.logsync.LogRecord;
import app.logsync.Loggable;
import app.logsync.Provider2;
import app.logsync.ReportInfo;
import app.logsync.SessionKey;

import verification.Factory;
import app.verification.NamedService;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import com.google.firebase.components.ComponentRegistrar;

import components.ComponentDescriptor;
import components.ComponentEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

import processing.Registrar;

import util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import wrappers.ComponentWrapper;

public final class ReportCodec
        implements Registrar, Encoder, Provider2, Loggable, Factory, ComponentDescriptor {
    /**
     * Picks the branch in `encode`, `decode` and `create`; it is public and mutable, so changing
     * it later changes how the same instance converts values.
     */
    public int type;

    @Override
    public final String encode(Object value) {
        // Type 10 expects a DeviceStatus and 11 a LogRecord; any other type, including 12 and 13,
        // casts the value to ReportInfo, so passing a different object throws ClassCastException.
        switch (type) {
            case 10:
                return encodeDeviceStatus((DeviceStatus) value);
            case 11:
                return encodeLogRecord((LogRecord) value);
            default: {
                ReportInfo info = (ReportInfo) value;
                SessionKey key = info.sessionKey;
                // The session key is wrapped in its own object under "key", which is the shape
                // `parseReportInfo` reads back from "application".
                JSONObject keyObj = null;
                if (key != null) {
                    try {
                        keyObj = new JSONObject();
                        keyObj.put("key", info.sessionKey.getKey());
                    } catch (JSONException ignored) {
                        keyObj = null;
                    }
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("uid", info.uuid.toString());
                    json.put("title", info.title);
                    json.put("text", info.text);
                    json.put("sessionId", info.sessionId);
                    // If `keyObj` is null, org.json's `put` with a null value removes the key, so
                    // the output has no "application" entry and parsing yields a report without a
                    // session key.
                    json.put("application", keyObj);
                    // `putOpt` writes nothing when the value is null, so "type" and "raw" are only
                    // present when set.
                    json.putOpt("type", info.type);
                    json.putOpt("raw", info.raw);
                    return json.toString();
                } catch (JSONException e) {
                    return null;
                }
            }
        }
    }

    /**
     * Writes `sent` under "logger_enabled"; `parseDeviceStatus` reads that key back as the first
     * constructor argument. Returns null if JSON building fails.
     */
    public static String encodeDeviceStatus(DeviceStatus ds) {
        try {
            JSONObject json = new JSONObject();
            json.put("logger_enabled", ds.sent);
            json.put("crashes_enabled", ds.crashesEnabled);
            json.put("latest_sdk_version", ds.latestSdkVersion);
            return json.toString();
        } catch (JSONException e) {
            Log.getStackTraceString(e);
            return null;
        }
    }

    /**
     * Key names here must match `parseLogEntry`, which treats "line", "level" and "absoluteTime"
     * as required and defaults the rest to "".
     */
    public static String encodeLogRecord(LogRecord lr) {
        try {
            JSONObject json = new JSONObject();
            json.put("line", lr.code);
            json.put("level", lr.level);
            json.put("absoluteTime", lr.absoluteTime);
            json.put("date", DateFormats.getFormat().format(lr.date));
            String tag = lr.tag;
            // Null strings become "", so after a round trip through `parseLogEntry` a null field
            // comes back as an empty string, not null.
            json.put("tag", tag != null ? tag : "");
            String cls = lr.method;
            json.put("method", cls != null ? cls : "");
            String file = lr.file;
            json.put("file", file != null ? file : "");
            String text = lr.text;
            json.put("text", text != null ? text : "");
            String thread = lr.osVersion;
            json.put("thn", thread != null ? thread : "");
            String ex = lr.throwable;
            json.put("th", ex != null ? ex : "");
            return json.toString();
        } catch (JSONException e) {
            Log.getStackTraceString(e);
            return null;
        }
    }

    @Override
    public final Object decode(Object raw) {
        // Types 10 and 11 parse strings; 12 and 13 take already-built objects and only clean their
        // text; every other type parses a ReportInfo string.
        switch (type) {
            case 10: return parseDeviceStatus((String) raw);
            case 11: return parseLogEntry((String) raw);
            case 12: {
                ReportInfo info = (ReportInfo) raw;
                // A new report is built only when the text has content; otherwise the same
                // instance is returned unchanged. Every other field is copied as is.
                if (StringUtils.hasText(info.text)) {
                    CrashReportBuilder b = new CrashReportBuilder();
                    b.text = StringUtils.sanitize(info.text);
                    b.sessionKey = info.sessionKey;
                    b.raw = info.raw;
                    b.sessionId = info.sessionId;
                    b.title = info.title;
                    b.type = info.type;
                    b.uuid = info.uuid;
                    return new ReportInfo(b);
                }
                return info;
            }
            case 13: {
                LogRecord log = (LogRecord) raw;
                // Same rule as type 12: each field but the text is copied into a new record, and a
                // record without text is returned as given.
                if (StringUtils.hasText(log.text)) {
                    String newText = StringUtils.sanitize(log.text);
                    String tag = log.tag;
                    String method = log.method;
                    Date date = log.date;
                    long t = log.absoluteTime;
                    String file = log.file;
                    int level = log.level;
                    int code = log.code;
                    String th = log.throwable;
                    String thn = log.osVersion;
                    return new LogRecord(code, level, t, date, tag, method, file, newText, thn, th);
                }
                return log;
            }
            default: return parseReportInfo((String) raw);
        }
    }

    /**
     * Looks the class up in the shared cache first; on a miss it reads the annotation and stores
     * the name, so later calls skip reflection. Only non-empty names are cached: a missing
     * annotation or an empty value throws IllegalArgumentException each time.
     */
    public static String getNavigatorName(Class navigatorClass) {
        LinkedHashMap names = NavigatorRegistry.nameCache;
        String name = (String) names.get(navigatorClass);
        if (name == null) {
            NavigatorName annotation = (NavigatorName) navigatorClass.getAnnotation(NavigatorName.class);
            name = annotation != null ? annotation.value() : null;
            if (!isNotEmpty(name)) {
                throw new IllegalArgumentException(
                        "No @Navigator.Name annotation found for ".concat(navigatorClass.getSimpleName()));
            }
            names.put(navigatorClass, name);
        }
        return name;
    }

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    /**
     * Builds a path made of a single straight segment from the start point to the end point.
     */
    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    public static String getResourceName(Context context, int id) {
        String name;
        // Values without a package byte cannot be resource ids.
        if (id <= 16777215) {
            name = String.valueOf(id);
        } else {
            // For example 0x7f010001 (2130771969) is above the threshold and is looked up; an id
            // the resources do not know falls back to its decimal string.
            try {
                name = context.getResources().getResourceName(id);
            } catch (Resources.NotFoundException e) {
                name = String.valueOf(id);
            }
        }
        return name;
    }

    /**
     * Returns the expected type when none was set yet and keeps an already-set type that agrees.
     * For example, a type already set to a string kind while an integer is expected throws with
     * both names and the raw data.
     */
    public static ArgumentType checkArgumentType(TypedValue value, ArgumentType type,
            KnownArgumentType expectedType, String argType, String foundType) throws XmlPullParserException {
        if (type != null && type != expectedType) {
            throw new XmlPullParserException("Type is " + argType + " but found " + foundType + ": " + value.data);
        }
        return type == null ? expectedType : type;
    }

    /**
     * All three keys are required; any missing or mistyped key makes this return null.
     */
    public static DeviceStatus parseDeviceStatus(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new DeviceStatus(o.getBoolean("logger_enabled"),
                    o.getBoolean("crashes_enabled"), o.getInt("latest_sdk_version"));
        } catch (JSONException e) {
            Log.getStackTraceString(e);
            return null;
        }
    }

    public static LogRecord parseLogEntry(String json) {
        try {
            JSONObject o = new JSONObject(json);
            int code = o.getInt("line");
            int level = o.getInt("level");
            long absTime = o.getLong("absoluteTime");
            String dateStr = o.optString("date");
            Date date = null;
            try {
                // An unparsable or missing date leaves `date` null instead of failing the whole
                // record.
                date = DateFormats.getFormat().parse(dateStr);
            } catch (ParseException ignored) {
            }
            String tag = o.has("tag") ? o.getString("tag") : "";
            String method = o.has("method") ? o.getString("method") : "";
            String file = o.has("file") ? o.getString("file") : "";
            String text = o.has("text") ? o.getString("text") : "";
            String thn = o.has("thn") ? o.getString("thn") : "";
            String th = o.has("th") ? o.getString("th") : "";
            return new LogRecord(code, level, absTime, date, tag, method, file, text, thn, th);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * "title", "text" and "sessionId" are required; a missing one returns null. "uid", "type" and
     * "raw" are optional and read with `optString`, which gives "" when absent.
     */
    public static ReportInfo parseReportInfo(String json) {
        try {
            JSONObject o = new JSONObject(json);
            String uuidStr = o.optString("uid");
            String title = o.getString("title");
            String text = o.getString("text");
            long sessionId = o.getLong("sessionId");
            String type = o.optString("type");
            if (type == null) type = o.optString("tag");
            String raw = o.optString("raw");
            JSONObject appObj = o.optJSONObject("application");
            // When "application" exists but has no "key", `getString` throws and the whole parse
            // returns null.
            String keyStr = appObj != null ? appObj.getString("key") : null;
            if (keyStr != null) {
                CrashReportBuilder b = new CrashReportBuilder();
                b.title = title;
                b.text = text;
                b.sessionId = sessionId;
                b.sessionKey = new SessionKey(keyStr);
                b.type = type;
                b.raw = raw;
                // An empty "uid" leaves the builder's uuid untouched rather than parsing it.
                if (!TextUtils.isEmpty(uuidStr)) b.uuid = UUID.fromString(uuidStr);
                return new ReportInfo(b);
            } else {
                CrashReportBuilder b = new CrashReportBuilder();
                b.title = title;
                b.text = text;
                b.sessionId = sessionId;
                b.type = type;
                b.raw = raw;
                if (!TextUtils.isEmpty(uuidStr)) b.uuid = UUID.fromString(uuidStr);
                return new ReportInfo(b);
            }
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public final Object create() {
        // Type 17 gives a named service; every other type, including the codec types 10 to 13,
        // gives block options built with 18.
        switch (type) {
            case 17: return new NamedService("IntegrityService");
            default: return new BlockOptions(18);
        }
    }

    @Override
    public final void onReset() { }

    @Override
    public final List register(ComponentRegistrar registrar) {
        ArrayList<ComponentEntry> result = new ArrayList<>();
        for (ComponentEntry e : (List<ComponentEntry>) registrar.getComponents()) {
            ComponentEntry entry = e;
            String name = e.name;
            if (name != null) {
                ComponentWrapper wrapper = new ComponentWrapper(1, e, name);
                entry = new ComponentEntry(name, e.interfaces, e.dependencies,
                        e.factory, e.lifecycle, wrapper, e.publishes);
            }
            result.add(entry);
        }
        return result;
    }

    /**
     * FileNotFoundException from opening the file is thrown before the try, so no scanner is left
     * open; once open, the scanner is closed even if reading stops early. Empty lines are dropped.
     */
    public final ArrayList<String> readLines(File file) throws FileNotFoundException {
        Scanner scanner = new Scanner(new BufferedReader(new FileReader(file)));
        ArrayList<String> lines = new ArrayList<>();
        try {
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                if (line != null && !line.isEmpty()) lines.add(line);
            }
        } finally {
            scanner.close();
        }
        return lines;
    }

    @Override
    public final void consume(int level, Object value) { }

    @Override
    public final Object read(File file) {
        try {
            // FileNotFoundException is an IOException, so a missing file gives an empty list; that
            // list is immutable, unlike the ArrayList returned on success.
            return readLines(file);
        } catch (IOException e) {
            return Collections.emptyList();
        }
    }

    public ReportCodec(int type) {
        this.type = type;
    }

    // Types outside the supported set fall back to type 0.
    public ReportCodec(int type, int flags) {
        // The second argument is not used. For example `new ReportCodec(11, 0)` ends with type 0,
        // so `decode` parses a ReportInfo instead of a log record.
        this(knownTypeOrDefault(type), null);
    }

    public ReportCodec(int type, Object ignored) {
        this.type = type;
    }

    /**
     * Codec types 10 to 13 and the factory type 17 are not in this set, so they can only be kept
     * through the other two constructors.
     */
    private static int knownTypeOrDefault(int type) {
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                return type;
            default:
                return 0;
        }
    }

}
