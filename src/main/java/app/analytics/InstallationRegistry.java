/*
 * Acts as a container whose int type decides what the two untyped fields value and store hold.
 * Each constructor sets up one role, and each method casts the fields to the shape its role
 * expects. The roles cover: camera-manager access with cached callback wrappers, a per-version
 * availability cache, and reading and writing an installation record as a JSON file. They also
 * cover a keyed map of attach states, per-thread values, turning luminance into a bit matrix, line
 * walks over that matrix, and a row-indexed column of code cells. Calling a method on an instance
 * built for a different role fails with a ClassCastException or a NullPointerException. Several
 * results are computed lazily and cached in the fields: the persisted file, the black matrix and
 * the lifecycle tracker.
 */
package app.analytics;

import services.ServiceClient;

import callbacks.ResultListener;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.database.MatrixCursor;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.util.SparseIntArray;
import android.widget.TextView;

import androidx.appcompat.widget.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl;

import platform.AppInstance;

import scan.LuminanceInput;
import scan.ReadFailure;

import scan.common.Tables;

import scan.matrix.MatrixParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import pool.BoundedPool;

import holders.StateHolder;

import org.json.JSONException;
import org.json.JSONObject;

import install.RegistrationState;

import jobs.JobSink;
import jobs.JobSource;

import factory.ObjectFactory;

/**
 * Multi-purpose holder; {@link #type} selects what {@link #value} and {@link #store} hold.
 */
public class InstallationRegistry implements ResultListener, timing.ForegroundTimer, ObjectFactory {
    /**
     * Process-wide instance created lazily by singleton(); it is built with type 0, so its store
     * is an ArrayList, and startTracking appends snapshot listeners to it.
     */
    public static InstallationRegistry instance;
    /** Selects the role of this instance. */
    public int type;
    /**
     * Contents depend on type; methods cast this without checking type, so the constructor used
     * decides which methods can run.
     */
    public Object value;
    /**
     * Second role-dependent slot; in several roles it holds a lock object, a map, a list or a
     * cache that methods fill in after construction.
     */
    public Object store;

    /**
     * Role 11: a BoundedPool bounded by Math.min(64, 1000), which is 64, and 4000, plus an empty
     * AtomicReference; this matches the type 11 branch of the (int, int) constructor.
     */
    public InstallationRegistry() {
        type = 11;
        int min = Math.min(64, 1000);
        value = new BoundedPool(min, 4000);
        store = new AtomicReference<>();
    }

    /**
     * Role 15: value starts as an empty SparseIntArray that getServiceAvailability uses as a cache
     * from required version to result, and store keeps the shared static instance that answers
     * cache misses.
     */
    public InstallationRegistry(int n) {
        com.google.android.gms.common.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI availability = com.google.android.gms.common.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI;
        type = 15;
        value = new SparseIntArray();
        store = availability;
    }

    /**
     * Fills the fields by type. Type 6 gives an AtomicReference starting at ThreadValueMaps.EMPTY
     * plus a plain Object that setThreadValue locks on. Type 8 gives a StateHolder and a
     * StateTracker. Type 11 gives the same pool as the no-argument constructor. Any other type,
     * including the 0 used by singleton(), gets an empty ArrayList in store and leaves value null;
     * extra is not read.
     */
    public InstallationRegistry(int type, int extra) {
        this.type = type;
        if (type != 6) {
            if (type != 8) {
                if (type != 11) {
                    store = new ArrayList<>();
                    return;
                }
                int min = Math.min(64, 1000);
                value = new BoundedPool(min, 4000);
                store = new AtomicReference<>();
                return;
            }
            value = new StateHolder();
            store = new trackers.StateTracker();
            return;
        }
        value = new AtomicReference<>(threads.ThreadValueMaps.EMPTY);
        store = new Object();
    }

    /**
     * Only records type; both fields stay null, so any method needing them fails until they are
     * assigned.
     */
    public InstallationRegistry(int type, Object ignored) {
        this.type = type;
    }

    /**
     * Role 27: requireParameter rejects a null handle before it is kept, and store starts as an
     * empty ConcurrentHashMap.
     */
    public InstallationRegistry(di.KoinHandle koin) {
        type = 27;
        lang.NullChecks.requireParameter(koin, "_koin");
        value = koin;
        store = new ConcurrentHashMap<>();
    }

    /**
     * Role 2: value is the platform CameraManager looked up as the "camera" system service. store
     * carries the wrapper map and handler that the register, unregister and openCamera methods
     * use.
     */
    public InstallationRegistry(Context context, camera.CameraManagerParams cameraManager) {
        type = 2;
        value = (CameraManager) context.getSystemService("camera");
        store = cameraManager;
    }

    /**
     * Role 1: requireNonNull throws NullPointerException for a null view before it is stored.
     */
    public InstallationRegistry(TextView v) {
        type = 1;
        Objects.requireNonNull(v);
        value = v;
    }

    /**
     * Role 14: store keeps the factory whose field dispatchToTarget reads, and value keeps the
     * dialog.
     */
    public InstallationRegistry(IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl requestManagerFactory, AlertDialog chooserDialog) {
        type = 14;
        store = requestManagerFactory;
        value = chooserDialog;
    }

    /**
     * Role 18: store is the app whose files directory and persistence key name the installation
     * file; value stays null until getPersistedFile fills it in.
     */
    public InstallationRegistry(AppInstance app) {
        type = 18;
        store = app;
    }

    /**
     * Role 7: keeps the host in value and the binding in store, with no other setup.
     */
    public InstallationRegistry(hosting.AppHost androidApp, binding.AppBinding appBinding) {
        type = 7;
        value = androidApp;
        store = appBinding;
    }

    /**
     * Role 21: value is the bit matrix read by countEdgeCrossings and isInBounds. Building the
     * MatrixParser may throw ReadFailure, in which case no instance is produced.
     */
    public InstallationRegistry(Tables matrix) throws ReadFailure {
        type = 21;
        value = matrix;
        store = new MatrixParser(matrix);
    }

    /**
     * Role 20: value is the thresholder and store starts null; getBlackMatrix computes the matrix
     * on its first call and keeps it in store.
     */
    public InstallationRegistry(scan.common.HistogramThresholder thresholder) {
        type = 20;
        value = thresholder;
    }

    /**
     * Role 25: besides the value, records the thread that ran the constructor in store.
     */
    public InstallationRegistry(Object value) {
        type = 25;
        this.value = value;
        store = Thread.currentThread();
    }

    /**
     * Note the argument order: the first argument goes to store and the second to value, the
     * reverse of the four-argument constructor.
     */
    public InstallationRegistry(Object stored, Object held, int type) {
        this.type = type;
        store = stored;
        value = held;
    }

    /**
     * First argument goes to value and second to store; extra is not read.
     */
    public InstallationRegistry(Object held, Object stored, int type, int extra) {
        this.type = type;
        value = held;
        store = stored;
    }

    /**
     * Role 5: store is an insertion-ordered map from key to AttachInfo. filterConfigs,
     * buildAttachedConfig, updateEntry and markInactive all read or change it, so their results
     * follow the order keys were first added.
     */
    public InstallationRegistry(String value) {
        type = 5;
        store = new LinkedHashMap<>();
        this.value = value;
    }

    /**
     * Role 22: copies the bounds and allocates one empty slot per image row from minY to maxY
     * inclusive; for example, minY 10 and maxY 14 give 5 slots, reached through relativeIndex as
     * indexes 0 to 4.
     */
    public InstallationRegistry(scan.pdf.RegionBounds bounds) {
        type = 22;
        value = new scan.pdf.RegionBounds(bounds);
        store = new codewords.CodeCell[bounds.maxY - bounds.minY + 1];
    }

    public InstallationRegistry(JobSource source, JobSink sink) {
        type = 24;
        value = source;
        store = sink;
    }

    /**
     * Synchronized so that two threads calling this first still share one instance. Because it is
     * built with type 0, its store is the ArrayList that startTracking locks and appends to.
     */
    public static synchronized InstallationRegistry singleton() {
        if (instance == null) {
            instance = new InstallationRegistry(0, 0);
        }
        return instance;
    }

    /**
     * Moves from `from` toward `to` by 1/(steps+1) of the gap on each axis. For example, from
     * (0,0) to (10,20) with steps 4 gives divisor 5 and the point (2,4).
     */
    public static scan.ScanPoint interpolate(scan.ScanPoint from, scan.ScanPoint to, int steps) {
        float toX = to.x;
        float fromX = from.x;
        float divisor = steps + 1;
        float toY = to.y;
        float fromY = from.y;
        return new scan.ScanPoint(fromX + (toX - fromX) / divisor, fromY + (toY - fromY) / divisor);
    }

    /**
     * Shifts the point one unit away from the reference on each axis, and a coordinate equal to
     * the reference moves in the positive direction. For example, point (3,7) with reference (5,5)
     * becomes (2,8), and point (5,5) becomes (6,6).
     */
    public static scan.ScanPoint pushAway(scan.ScanPoint point, float fromX, float fromY) {
        float x = point.x;
        float newX = x < fromX ? x - 1.0F : x + 1.0F;
        float y = point.y;
        float newY = y < fromY ? y - 1.0F : y + 1.0F;
        return new scan.ScanPoint(newX, newY);
    }

    /**
     * Double-checked lazy initialisation: the outer test avoids locking once the file is known,
     * and the inner test under the lock stops two threads from both building it. The name joins
     * "PersistedInstallation.", the app's persistence key and ".json". ensureNotDeleted runs
     * before the app context is read.
     */
    public final File getPersistedFile() {
        if ((File) value == null) {
            synchronized (this) {
                if ((File) value == null) {
                    AppInstance app = (AppInstance) store;
                    app.ensureNotDeleted();
                    File filesDir = app.applicationContext.getFilesDir();
                    String name = "PersistedInstallation."
                            + ((AppInstance) store).getPersistenceKey() + ".json";
                    value = new File(filesDir, name);
                }
            }
        }
        return (File) value;
    }

    /**
     * Turns an image row into a slot index by subtracting minY; rows above minY give negative
     * indexes and rows past maxY give indexes past the array, and both fail when used to index
     * store.
     */
    public final int relativeIndex(int imageRow) {
        return imageRow - ((scan.pdf.RegionBounds) value).minY;
    }

    /**
     * Mode 6 keeps every attached entry, while any other mode also requires the entry to be
     * active. Matching sessionConfig objects are returned in map insertion order; an empty map
     * gives an empty list.
     */
    public final ArrayList filterConfigs(contracts.AttachFilter filter) {
        ArrayList list = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) store).entrySet()) {
            attach.AttachInfo info = (attach.AttachInfo) entry.getValue();
            boolean matches;
            switch (filter.mode) {
                case 6:
                    matches = info.attached;
                    break;
                default:
                    matches = info.active && info.attached;
                    break;
            }
            if (matches) {
                list.add(((attach.AttachInfo) entry.getValue()).sessionConfig);
            }
        }
        return list;
    }

    /**
     * Keeps one wrapper per listener: a repeated registration reuses the wrapper already in the
     * map, which is also how unregister finds it later. The lookup and insert share one lock on
     * wrapperMap so two threads can't create two wrappers for the same listener. The CameraManager
     * call happens outside that lock and delivers on params.handler.
     */
    public void registerAvailabilityCallback(execution.CallbackExecutor executor,
            contracts.AvailabilityListener listener) {
        camera.CameraManagerParams params = (camera.CameraManagerParams) store;
        camera.AvailabilityCallbackWrapper wrapper;
        synchronized (params.wrapperMap) {
            wrapper = (camera.AvailabilityCallbackWrapper) params.wrapperMap.get(listener);
            if (wrapper == null) {
                wrapper = new camera.AvailabilityCallbackWrapper(executor, listener);
                params.wrapperMap.put(listener, wrapper);
            }
        }
        ((CameraManager) value).registerAvailabilityCallback(wrapper, params.handler);
    }

    /**
     * Returns a cached result for the required version when there is one. On a miss, a cached
     * higher version whose result is 0 answers for this one as well; otherwise store is asked. The
     * answer is then cached under this version. For example, with cache {12:0}, a request for 10
     * finds key 12 > 10 with value 0 and caches 0 under 10 without asking store. checkNotNull
     * rejects a null context or client first.
     */
    public final int getServiceAvailability(Context context, ServiceClient client) {
        checks.Guards.checkNotNull(context);
        checks.Guards.checkNotNull(client);
        int minVersion = client.requiredServiceVersion();
        // -1 is the absence marker for SparseIntArray.get, so only a stored result other than -1
        // counts as a hit.
        int result = ((SparseIntArray) value).get(minVersion, -1);
        if (result == -1) {
            result = 0;
            int index = 0;
            while (true) {
                if (index >= ((SparseIntArray) value).size()) {
                    result = -1;
                    break;
                }
                int key = ((SparseIntArray) value).keyAt(index);
                // a higher version already known to be available answers for this one too
                if (key > minVersion && ((SparseIntArray) value).get(key) == 0) {
                    break;
                }
                index++;
            }
            // Still -1 here only when the scan found no higher version with result 0.
            if (result == -1) {
                result = ((com.google.android.gms.common.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIl) store)
                        .IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI(context, minVersion);
            }
            ((SparseIntArray) value).put(minVersion, result);
            return result;
        }
        return result;
    }

    /**
     * For type 3 nothing happens; every other type releases the latch kept in store. The cast to
     * Void means any non-null argument throws ClassCastException before that.
     */
    @Override
    public final void onSuccess(Object result) {
        int kind = type;
        switch (kind) {
            case 3:
                {
                    Void ignored = (Void) result;
                    switch (kind) {
                        case 3:
                            break;
                        default:
                            ((closing.Latch) store).release();
                            break;
                    }
                    return;
                }
            default:
                {
                    Void ignored = (Void) result;
                    switch (kind) {
                        case 3:
                            break;
                        default:
                            ((closing.Latch) store).release();
                            break;
                    }
                    return;
                }
        }
    }

    /**
     * Reads the whole file into memory in 16 KiB chunks and then parses it as JSON. A missing
     * file, a read error or malformed JSON all give an empty object, so every field falls back:
     * strings to null, numbers to 0, and the state to ordinal 0. Status is used as an index into
     * RegistrationState.values(), so a stored number outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    public final install.InstallationEntry readPersistedEntry() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject object;
        try {
            try (FileInputStream input = new FileInputStream(getPersistedFile())) {
                while (true) {
                    int read = input.read(buffer, 0, 16384);
                    if (read < 0) {
                        object = new JSONObject(output.toString());
                        break;
                    }
                    output.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException e) {
            object = new JSONObject();
        }
        String fid = object.optString("Fid", null);
        int status = object.optInt("Status", 0);
        String authToken = object.optString("AuthToken", null);
        String refreshToken = object.optString("RefreshToken", null);
        long tokenCreation = object.optLong("TokenCreationEpochInSecs", 0L);
        long expiresIn = object.optLong("ExpiresInSecs", 0L);
        String fisError = object.optString("FisError", null);
        int defaultCode = install.InstallationEntry.DEFAULT_CODE;
        // The builder first gets defaults (zero times and ATTEMPT_MIGRATION); the values read from
        // the file then overwrite them, including the state at 365.
        androidx.appcompat.widget.c2_2 builder = new androidx.appcompat.widget.c2_2();
        builder.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI = 0L;
        builder.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIlIl(RegistrationState.ATTEMPT_MIGRATION);
        builder.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIl = 0L;
        builder.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl = fid;
        builder.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIlIl(RegistrationState.values()[status]);
        builder.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI = authToken;
        builder.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI = refreshToken;
        builder.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI = tokenCreation;
        builder.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIl = expiresIn;
        builder.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIl = fisError;
        return builder.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIl();
    }

    /**
     * A null listener skips the map and passes a null wrapper to the CameraManager. Otherwise the
     * wrapper is removed under the map lock, so a later register creates a fresh one. Its disabled
     * flag is set under the wrapper's own lock before unregistering.
     */
    public void unregisterAvailabilityCallback(contracts.AvailabilityListener listener) {
        camera.AvailabilityCallbackWrapper wrapper;
        if (listener != null) {
            camera.CameraManagerParams params = (camera.CameraManagerParams) store;
            synchronized (params.wrapperMap) {
                wrapper = (camera.AvailabilityCallbackWrapper) params.wrapperMap.remove(listener);
            }
        } else {
            wrapper = null;
        }
        if (wrapper != null) {
            synchronized (wrapper.lock) {
                wrapper.disabled = true;
            }
        }
        ((CameraManager) value).unregisterAvailabilityCallback(wrapper);
    }

    /**
     * Adds the sessionConfig of every attached entry to the collector in insertion order, ignoring
     * the active flag; an empty map gives an empty collector.
     */
    public final attach.ConfigCollector buildAttachedConfig() {
        attach.ConfigCollector collector = new attach.ConfigCollector();
        ArrayList list = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) store).entrySet()) {
            attach.AttachInfo info = (attach.AttachInfo) entry.getValue();
            if (info.attached) {
                collector.add(info.sessionConfig);
                list.add((String) entry.getKey());
            }
        }
        list.toString();
        return collector;
    }

    /**
     * Converts the platform CameraAccessException into CameraAccessFailure through its from
     * factory; other exceptions pass through unchanged.
     */
    public CameraCharacteristics getCameraCharacteristics(String cameraId) throws camera.CameraAccessFailure {
        try {
            return ((CameraManager) value).getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw camera.CameraAccessFailure.from(e);
        }
    }

    /**
     * Unknown keys are ignored, so this never adds entries. A known key is replaced by a new
     * AttachInfo built from setup that keeps the old attached and active flags.
     */
    public final void updateEntry(String key, attach.CaptureSetup setup) {
        if (!((Map) store).containsKey(key)) {
            return;
        }
        attach.AttachInfo updated = new attach.AttachInfo(setup);
        attach.AttachInfo existing = (attach.AttachInfo) ((Map) store).get(key);
        updated.attached = existing.attached;
        updated.active = existing.active;
        ((Map) store).put(key, updated);
    }

    /**
     * Serialises the entry with the same keys readPersistedEntry looks for, storing the state as
     * its ordinal. It writes UTF-8 bytes to a temp file in the same files directory and renames
     * that over the persisted file, so the persisted file is never seen half-written. Any
     * JSONException or IOException, including the one raised when the rename fails, is caught here
     * and not passed to the caller.
     */
    public final void writePersistedEntry(install.InstallationEntry entry) {
        try {
            JSONObject object = new JSONObject();
            object.put("Fid", entry.fid);
            object.put("Status", entry.registrationState.ordinal());
            object.put("AuthToken", entry.authToken);
            object.put("RefreshToken", entry.refreshToken);
            object.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            object.put("ExpiresInSecs", entry.expiresInSecs);
            object.put("FisError", entry.fisError);
            AppInstance app = (AppInstance) store;
            app.ensureNotDeleted();
            File file = File.createTempFile("PersistedInstallation", "tmp",
                    app.applicationContext.getFilesDir());
            try (FileOutputStream stream = new FileOutputStream(file)) {
                stream.write(object.toString().getBytes("UTF-8"));
            }
            if (!file.renameTo(getPersistedFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {}
    }

    /**
     * Clears the active flag and drops the entry only when it is also no longer attached; unknown
     * keys are ignored.
     */
    public final void markInactive(String key) {
        if (!((Map) store).containsKey(key)) {
            return;
        }
        attach.AttachInfo info = (attach.AttachInfo) ((Map) store).get(key);
        info.active = false;
        if (!info.attached) {
            ((Map) store).remove(key);
        }
    }

    /** Counts colour changes along the line between the two points (Bresenham walk). */
    public final int countEdgeCrossings(scan.ScanPoint from, scan.ScanPoint to) {
        int x = (int) from.x;
        int y = (int) from.y;
        int endX = (int) to.x;
        int height = ((Tables) value).height;
        int xStep = 1;
        // Only the end row is clamped to the last matrix row; the start point and end column are
        // used as given.
        int endY = Math.min(height - 1, (int) to.y);
        int distanceY = Math.abs(endY - y);
        int distanceX = Math.abs(endX - x);
        int transitions = 0;
        int steep;
        // When the line is steeper than 45 degrees the axes are swapped, so the loop always
        // advances one pixel per step along the longer axis and never skips pixels.
        if (distanceY > distanceX) {
            steep = 1;
        } else {
            steep = 0;
        }
        if (steep != 0) {
            int tmp = x;
            x = y;
            y = tmp;
            int tmpEnd = endX;
            endX = endY;
            endY = tmpEnd;
        }
        int dx = Math.abs(endX - x);
        int dy = Math.abs(endY - y);
        // Starting the error at -dx/2 makes the minor axis step at the midpoint between pixels.
        // For example, with dx 4 and dy 1, error goes -2, -1, 0, 1, so y steps on the fourth move.
        int error = -dx / 2;
        int yStep = y < endY ? 1 : -1;
        if (x >= endX) {
            xStep = -1;
        }
        // Converts the possibly swapped coordinates back to image order for get; the first pixel
        // sets the starting colour, and the end pixel itself is never sampled because the loop
        // stops when x reaches endX.
        boolean inBlack = ((Tables) value).get(steep != 0 ? y : x, steep != 0 ? x : y);
        for (; x != endX; x += xStep) {
            boolean isBlack = ((Tables) value).get(steep != 0 ? y : x, steep != 0 ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                // Stops early when y would need to move past its end; for example, samples white,
                // white, black, black along the path give 1.
                if (y == endY) {
                    return transitions;
                }
                y += yStep;
                error -= dx;
            }
        }
        return transitions;
    }

    /**
     * Reads without locking: the AtomicReference hands out the current map, and the value is found
     * by thread id. It returns null when the calling thread has never stored a value.
     */
    public final Object getThreadValue() {
        threads.ThreadValueMap map = (threads.ThreadValueMap) ((AtomicReference) value).get();
        int index = map.indexOf(Thread.currentThread().getId());
        return index >= 0 ? map.values[index] : null;
    }

    /**
     * Returns true only for x in [0, width-1] and y in the half-open range (0, height-1].
     */
    public final boolean isInBounds(scan.ScanPoint point) {
        float x = point.x;
        if (x >= 0.0F) {
            Tables matrix = (Tables) value;
            int width = matrix.width;
            boolean inside = true;
            if (x <= width - 1) {
                float y = point.y;
                if (y > 0.0F && y <= matrix.height - 1) {
                    return inside;
                }
            }
        }
        return false;
    }

    public final void dispatchToTarget() {
        ((app.connection.ConnectionTarget) ((IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl) store).IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl)
                .getClass();
        throw null;
    }

    /**
     * requireNonNull rejects a null executor or callback before the camera is touched. The
     * callback is wrapped together with the executor and opened on params.handler, and
     * CameraAccessException becomes CameraAccessFailure.
     */
    public void openCamera(String cameraId, execution.CallbackExecutor executor,
            CameraDevice.StateCallback callback) throws camera.CameraAccessFailure {
        Objects.requireNonNull(executor);
        Objects.requireNonNull(callback);
        camera.StateCallbackWrapper wrapper = new camera.StateCallbackWrapper(executor, callback);
        camera.CameraManagerParams params = (camera.CameraManagerParams) store;
        try {
            ((CameraManager) value).openCamera(cameraId, wrapper, params.handler);
            return;
        } catch (CameraAccessException e) {
            throw new camera.CameraAccessFailure(e);
        }
    }

    /**
     * Only meaningful for roles whose store is a List, such as the singleton's listener list.
     */
    public final boolean hasEntries() {
        return !((List) store).isEmpty();
    }

    /**
     * Writers serialise on the store lock. A thread that already has a slot gets its value
     * replaced in place. A new thread gets a new map from with(), published through the
     * AtomicReference so that lock-free readers in getThreadValue see either the old or the new
     * map.
     */
    public final void setThreadValue(Object newValue) {
        long id = Thread.currentThread().getId();
        synchronized (store) {
            threads.ThreadValueMap map = (threads.ThreadValueMap) ((AtomicReference) value).get();
            int index = map.indexOf(id);
            int updated;
            if (index < 0) {
                updated = 0;
            } else {
                map.values[index] = newValue;
                updated = 1;
            }
            if (updated == 0) {
                ((AtomicReference) value).set(map.with(id, newValue));
                return;
            }
        }
    }

    /**
     * Returns the cell at the exact row slot if there is one. Otherwise it searches outward up to
     * 4 slots, checking before and then after at each distance. For example, if slots 7 and 6 are
     * empty and 8 is filled, row index 7 returns slot 8. It returns null when nothing is found
     * within that range.
     */
    public final codewords.CodeCell getNearbyCell(int imageRow) {
        codewords.CodeCell cell = ((codewords.CodeCell[]) store)[relativeIndex(imageRow)];
        if (cell != null) {
            return cell;
        }
        for (int distance = 1; distance < 5; distance++) {
            int before = relativeIndex(imageRow) - distance;
            if (before >= 0) {
                codewords.CodeCell near = ((codewords.CodeCell[]) store)[before];
                if (near != null) {
                    return near;
                }
            }
            int after = relativeIndex(imageRow) + distance;
            codewords.CodeCell[] cells = (codewords.CodeCell[]) store;
            if (after < cells.length) {
                codewords.CodeCell near = cells[after];
                if (near != null) {
                    return near;
                }
            }
        }
        return null;
    }

    /**
     * Runs at most once per instance: it returns early if a tracker is already in value, the
     * context is null, or the application context is not an Application. The memory snapshot is
     * taken only when the passed context itself is the Application. The timing snapshot is taken
     * whenever the earlier checks pass.
     */
    public final void startTracking(Context context, MatrixCursor cursor) {
        if ((Application.ActivityLifecycleCallbacks) value != null) {
            return;
        }
        if (context == null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        if (!(applicationContext instanceof Application)) {
            return;
        }
        if (context instanceof Application) {
            MemorySnapshot current = MemorySnapshot.instance;
            MemorySnapshot snapshot;
            // The shared snapshot is created under its class lock so concurrent callers get the
            // same instance; the listener check below makes the snapshot and its list registration
            // happen only once.
            synchronized (MemorySnapshot.class) {
                if (MemorySnapshot.instance == null) {
                    MemorySnapshot.instance = new MemorySnapshot();
                }
                snapshot = MemorySnapshot.instance;
            }
            if (snapshot.listener == null) {
                // With a cursor, columns 0, 1 and 2 of its first row supply the timestamp, heap
                // use and system use, and the cursor is then closed. Without one, the values are
                // measured now from Runtime and MemoryInfo, with the fixed START_TIME as
                // timestamp.
                if (cursor != null) {
                    cursor.moveToFirst();
                    snapshot.timestamp = cursor.getLong(0);
                    snapshot.heapUsed = cursor.getLong(1);
                    snapshot.systemUsed = cursor.getLong(2);
                    cursor.close();
                } else {
                    Runtime runtime = Runtime.getRuntime();
                    ActivityManager.MemoryInfo info = androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI(applicationContext);
                    snapshot.timestamp = MemorySnapshot.START_TIME;
                    snapshot.heapUsed = runtime.totalMemory() - runtime.freeMemory();
                    snapshot.systemUsed = info.totalMem - info.availMem;
                }
                snapshot.listener = new SnapshotListener(snapshot, 0);
                InstallationRegistry registry = singleton();
                SnapshotListener listener = snapshot.listener;
                // The singleton's ArrayList is shared by all callers, so each append locks it.
                synchronized ((List) registry.store) {
                    ((List) registry.store).add(listener);
                }
            }
        }
        TimingSnapshot timingSnapshot;
        synchronized (TimingSnapshot.class) {
            if (TimingSnapshot.instance == null) {
                TimingSnapshot.instance = new TimingSnapshot();
            }
            timingSnapshot = TimingSnapshot.instance;
        }
        if (timingSnapshot.listener == null) {
            // Start and last readings share one nanoTime value, so elapsed time begins at zero.
            timingSnapshot.lastNanos = timingSnapshot.startNanos = System.nanoTime();
            timingSnapshot.listener = new SnapshotListener(timingSnapshot, 1);
            InstallationRegistry registry = singleton();
            SnapshotListener listener = timingSnapshot.listener;
            synchronized ((List) registry.store) {
                ((List) registry.store).add(listener);
            }
        }
        // Storing the tracker in value is what makes later calls return at the first check, and
        // registration uses the application context, not the one passed in.
        LifecycleTracker tracker = new LifecycleTracker(this);
        value = tracker;
        ((Application) applicationContext).registerActivityLifecycleCallbacks(tracker);
    }

    /**
     * Small images use one histogram threshold for the whole image; larger ones use a
     * threshold per 8x8 block averaged over the surrounding 5x5 blocks.
     */
    public final Tables getBlackMatrix() {
        // The first call computes the matrix, or reuses the thresholder's cached one, and keeps it
        // in store; later calls return the same object.
        if ((Tables) store == null) {
            scan.common.HistogramThresholder thresholder = (scan.common.HistogramThresholder) (scan.Thresholder) value;
            Tables matrix = thresholder.cachedMatrix;
            if (matrix == null) {
                LuminanceInput source = thresholder.source;
                int width = source.width;
                int height = source.height;
                // Images under 40 pixels in either dimension use one global threshold; larger
                // images use the block method below.
                if (width < 40 || height < 40) {
                    matrix = new Tables(width, height);
                    if (thresholder.luminances.length < width) {
                        thresholder.luminances = new byte[width];
                    }
                    // Clears the 32 buckets, each covering 8 grey levels, because the bucket array
                    // lives on the thresholder and keeps counts from earlier calls.
                    int bucket = 0;
                    int[] buckets;
                    while (true) {
                        buckets = thresholder.buckets;
                        if (bucket >= 32) {
                            break;
                        }
                        buckets[bucket] = 0;
                        bucket++;
                    }
                    // Samples four rows at 1/5 to 4/5 of the height, using only the middle three
                    // fifths of each row. For example, height 30 and width 30 give rows 6, 12, 18
                    // and 24 and columns 6 to 23.
                    for (int slice = 1; slice < 5; slice++) {
                        int row = height * slice / 5;
                        byte[] rowBytes = source.getRow(thresholder.luminances, row);
                        int right = width * 4 / 5;
                        for (int x = width / 5; x < right; x++) {
                            buckets[(rowBytes[x] & 0xff) >> 3]++;
                        }
                    }
                    int blackPoint = scan.common.HistogramThresholder.estimateBlackPoint(buckets);
                    byte[] pixels = source.getMatrix();
                    for (int y = 0; y < height; y++) {
                        int offset = y * width;
                        for (int x = 0; x < width; x++) {
                            // A pixel is black only when strictly darker than the estimated black
                            // point.
                            if ((pixels[offset + x] & 0xff) < blackPoint) {
                                matrix.set(x, y);
                            }
                        }
                    }
                } else {
                    byte[] pixels = source.getMatrix();
                    // Block counts round up, so width 100 gives 12 full blocks plus one partial,
                    // 13 in all.
                    int subWidth = width >> 3;
                    if ((width & 7) != 0) {
                        subWidth++;
                    }
                    int subHeight = height >> 3;
                    if ((height & 7) != 0) {
                        subHeight++;
                    }
                    // The last block is moved back to end exactly at the image edge rather than
                    // running past it; for width 100, block 12 would start at 96 but is moved to
                    // 92. The 40-pixel test guarantees both offsets are non-negative.
                    int maxYOffset = height - 8;
                    int maxXOffset = width - 8;
                    int[] dimensions = {subHeight, subWidth};
                    int[][] blackPoints = (int[][]) Array.newInstance(int.class, dimensions);
                    for (int blockY = 0; blockY < subHeight; blockY++) {
                        int yOffset = blockY << 3;
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset;
                        }
                        for (int blockX = 0; blockX < subWidth; blockX++) {
                            int xOffset = blockX << 3;
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset;
                            }
                            int offset = yOffset * width + xOffset;
                            int yy = 0;
                            int sum = 0;
                            int min = 255;
                            int max = 0;
                            while (yy < 8) {
                                for (int xx = 0; xx < 8; xx++) {
                                    int pixel = pixels[offset + xx] & 0xff;
                                    sum += pixel;
                                    if (pixel < min) {
                                        min = pixel;
                                    }
                                    if (pixel > max) {
                                        max = pixel;
                                    }
                                }
                                // once the block shows contrast, only the sum is still needed
                                if (max - min > 24) {
                                    while (true) {
                                        yy++;
                                        offset += width;
                                        if (yy >= 8) {
                                            break;
                                        }
                                        for (int xx = 0; xx < 8; xx++) {
                                            sum += pixels[offset + xx] & 0xff;
                                        }
                                    }
                                }
                                yy++;
                                offset += width;
                            }
                            // Shifting right by 6 divides the sum by the 64 pixels of the block.
                            int average = sum >> 6;
                            // A block whose range is at most 24 counts as flat and gets min/2.
                            // When a weighted average of already computed neighbours is above min,
                            // that average is used instead; the left neighbour counts twice, plus
                            // above and above-left. For example, min 100 with left 120, above 130
                            // and above-left 110 gives (240+130+110)/4 = 120.
                            if (max - min <= 24) {
                                average = min / 2;
                                if (blockY > 0 && blockX > 0) {
                                    int[] above = blackPoints[blockY - 1];
                                    int aboveValue = above[blockX];
                                    int[] current = blackPoints[blockY];
                                    int left = blockX - 1;
                                    int neighbourAverage = (current[left] * 2 + aboveValue + above[left]) / 4;
                                    if (min < neighbourAverage) {
                                        average = neighbourAverage;
                                    }
                                }
                            }
                            blackPoints[blockY][blockX] = average;
                        }
                    }
                    matrix = new Tables(width, height);
                    for (int blockY = 0; blockY < subHeight; blockY++) {
                        int yOffset = blockY << 3;
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset;
                        }
                        // The centre of the 5x5 window is clamped to [2, blocks-3] so the window
                        // stays inside the grid; with 13 blocks across, block 0 uses centre 2 and
                        // block 12 uses centre 10. The 40-pixel minimum ensures at least 5 blocks
                        // each way.
                        int lastY = subHeight - 3;
                        int top;
                        if (blockY < 2) {
                            top = 2;
                        } else {
                            top = Math.min(blockY, lastY);
                        }
                        for (int blockX = 0; blockX < subWidth; blockX++) {
                            int xOffset = blockX << 3;
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset;
                            }
                            int lastX = subWidth - 3;
                            int left;
                            if (blockX < 2) {
                                left = 2;
                            } else {
                                left = Math.min(blockX, lastX);
                            }
                            int sum = 0;
                            for (int dy = -2; dy <= 2; dy++) {
                                int[] row = blackPoints[top + dy];
                                sum = row[left - 2] + row[left - 1] + row[left] + row[left + 1] + row[left + 2] + sum;
                            }
                            // Averages the 25 block thresholds; here a pixel is black when at or
                            // below this value, unlike the strict comparison in the small-image
                            // path.
                            int average = sum / 25;
                            int offset = yOffset * width + xOffset;
                            int yy = 0;
                            while (yy < 8) {
                                for (int xx = 0; xx < 8; xx++) {
                                    if ((pixels[offset + xx] & 0xff) <= average) {
                                        matrix.set(xOffset + xx, yOffset + yy);
                                    }
                                }
                                yy++;
                                offset += width;
                            }
                        }
                    }
                }
                // Kept on the thresholder too, so another instance sharing the same thresholder
                // reuses the matrix.
                thresholder.cachedMatrix = matrix;
            }
            store = matrix;
        }
        return (Tables) store;
    }

    /**
     * Binarises a single row with a threshold from that row's own histogram. The passed row is
     * reused, with its words cleared, when it is at least as wide as the image; otherwise a new
     * row is allocated, so callers must use the returned row.
     */
    public final scan.common.BitRow cellBitmap(int y, scan.common.BitRow row) {
        scan.common.HistogramThresholder thresholder = (scan.common.HistogramThresholder) (scan.Thresholder) value;
        LuminanceInput source = thresholder.source;
        int width = source.width;
        int size = row.size;
        int x = 0;
        if (size < width) {
            row = new scan.common.BitRow(width);
        } else {
            int length = row.bits.length;
            for (int index = 0; index < length; index++) {
                row.bits[index] = 0;
            }
        }
        if (thresholder.luminances.length < width) {
            thresholder.luminances = new byte[width];
        }
        int bucket = 0;
        int[] buckets;
        while (true) {
            buckets = thresholder.buckets;
            if (bucket >= 32) {
                break;
            }
            buckets[bucket] = 0;
            bucket++;
        }
        // The histogram covers the whole row, unlike the middle-three-fifths sampling used for
        // small matrices.
        byte[] rowBytes = source.getRow(thresholder.luminances, y);
        for (int index = 0; index < width; index++) {
            buckets[(rowBytes[index] & 0xff) >> 3]++;
        }
        int blackPoint = scan.common.HistogramThresholder.estimateBlackPoint(buckets);
        // Rows narrower than 3 pixels are too short for the sharpening kernel, so each pixel is
        // compared directly.
        if (width < 3) {
            for (; x < width; x++) {
                if ((rowBytes[x] & 0xff) < blackPoint) {
                    row.set(x);
                }
            }
        } else {
            // sharpen with a [-1 4 -1] kernel before comparing against the black point
            int left = rowBytes[0] & 0xff;
            int center = rowBytes[1] & 0xff;
            int index = 1;
            while (index < width - 1) {
                int next = index + 1;
                int right = rowBytes[next] & 0xff;
                // The first and last pixels are never marked on this path. For example, left 100,
                // centre 60 and right 100 give (240-200)/2 = 20, which is black for any black
                // point above 20.
                if ((center * 4 - left - right) / 2 < blackPoint) {
                    row.set(index);
                }
                left = center;
                index = next;
                center = right;
            }
        }
        return row;
    }

    /**
     * Delegates cancellation to the task held in value.
     */
    @Override
    public final void cancel() {
        ((cancellation.CancelableTask) value).cancel();
    }

    /**
     * Passing null as the varargs array calls the constructor with no arguments. An
     * InstantiationException is wrapped as is, an InvocationTargetException is unwrapped so the
     * constructor's own exception becomes the cause, and an IllegalAccessException becomes an
     * AssertionError.
     */
    @Override
    public final Object construct() {
        try {
            return ((Constructor) value).newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + (Constructor) value
                    + " with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke " + (Constructor) value
                    + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Type 3 closes the handle in value. Every other type first releases the latch in store and
     * then forwards the error to the sink in value. Anything thrown along the way, checked or not,
     * leaves through rethrow unchanged.
     */
    @Override
    public final void onFailure(Throwable error) {
        try {
            switch (type) {
                case 3:
                    ((closing.CloseableHandle) value).close();
                    return;
                default:
                    {
                        ((closing.Latch) store).release();
                        ((failures.FailureSink) value).deliverFailure(error);
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Type 20 prints the black matrix, computing it if needed, or an empty string on ReadFailure.
     * Type 22 prints one line per slot. For example, slot 0 holding row number 3 and value 17
     * prints "  0:   3| 17", and an empty slot prints only its index. Other types use
     * Object.toString.
     */
    @Override
    public String toString() {
        switch (type) {
            case 20:
                {
                    String text = "";
                    try {
                        if (false) {
                            throw (ReadFailure) null;
                        }
                        text = getBlackMatrix().toString();
                    } catch (ReadFailure e) {}
                    return text;
                }
            case 22:
                try (Formatter formatter = new Formatter()) {
                    codewords.CodeCell[] cells = (codewords.CodeCell[]) store;
                    int length = cells.length;
                    int row = 0;
                    for (int index = 0; index < length; index++) {
                        codewords.CodeCell cell = cells[index];
                        if (cell == null) {
                            Object[] args = new Object[1];
                            args[0] = row;
                            formatter.format("%3d:    |   %n", args);
                            row++;
                        } else {
                            Object[] args = new Object[3];
                            args[0] = row;
                            args[1] = cell.rowNumber;
                            args[2] = cell.value;
                            formatter.format("%3d: %3d|%3d%n", args);
                            row++;
                        }
                    }
                    return formatter.toString();
                }
            default:
                return super.toString();
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw rethrow(e) to satisfy the
        // compiler.
        throw (T) thrown;
    }
}
