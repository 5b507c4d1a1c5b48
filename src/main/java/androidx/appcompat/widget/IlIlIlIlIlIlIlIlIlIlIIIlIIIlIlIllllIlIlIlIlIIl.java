/*
 * Runs one of many unrelated deferred actions, chosen by an integer kind, so one Runnable class
 * can be posted to handlers, executors or timers for different jobs. Each instance holds two
 * untyped objects and the kind. run() casts the objects to the types that kind expects and then
 * performs the action, so a mismatched pair fails with ClassCastException only when it runs. The
 * actions cover menu popup display, activity recreation callbacks, a telemetry start-up sequence,
 * linked-cell moves, sign-in connection results, task continuations and listener dispatch, a
 * callable-backed future, registrar attach and detach, and resuming a continuation with a failure.
 * Any throwable that escapes an action is rethrown unchanged through rethrow().
 */
package androidx.appcompat.widget;

import android.app.Application;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import account.Accessor;
import account.AccessorProxy;
import account.AccessorStub;
import account.Info;
import apiclient.Client;
import apimanager.ApiKey;
import apimanager.ApiManager;
import apimanager.Session;
import apimanager.SignInHandler;
import apimanager.Waiter;
import usb.reader2.BlockFile;
import builders.ClientBuilder;
import cells.CellChain;
import cells.CellNode;
import cells.LinkedCell;
import checks.Checks;
import com.google.android.gms.common.ConnectionResult;
import coroutines.Continuation;
import menu.MenuModeCallback;
import menu.MenuModel;
import recreation.RecreationCallbacks;
import recreation.RecreationHelper;
import registry.Entry;
import registry.Holder;
import registry.Registrar;
import reporting.ReporterTask;
import responses.Response;
import results.ResultFactory;
import signin.SignInCallbacks;
import tasks.CompletionListener;
import tasks.ContinuationTask;
import app.futures.ExecutorConstants;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.SuccessTransformer;
import tasks.Task;
import app.futures.TaskFuture;
import app.futures.TaskListener;
import app.futures.TaskRuntimeException;
import app.logsync.ContextSource;
import app.logsync.DeviceStatus;
import app.logsync.LogFileSpec;
import telemetry.PeriodicTimer;
import telemetry.Pool;
import app.logsync.ReportPayload;
import telemetry.Runner;
import app.logsync.TelemetryReporter;
import telemetry.Timed;
import app.logsync.TypeCheckTask;
import telemetry.Worker;
import work.StorageCallable;
import work.TaskExecutor;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl implements Runnable {
    /**
     * Selects the action in run(): values 0 to 18 pick a case, and any other value falls to the
     * default continuation-failure case.
     */
    public final int IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI;
    /**
     * The primary object, whose expected type depends on the kind: for example the presenter for
     * kind 0, the Callable for 16 and the Exception for the default case.
     */
    public final Object IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
    /**
     * The secondary object, for example the popup for kind 0, the Runnable for 1, the Application
     * for 3, the TaskFuture for 16 and the Continuation for the default case.
     */
    public final Object IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;

    public IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl(Object first, Object second, int kind) {
        IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI = kind;
        IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl = first;
        IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl = second;
    }

    /**
     * Takes the two objects in the reverse order of the three-argument constructor. The trailing
     * int is ignored and only makes the signature distinct. For example, new X(a, b, 5, 0) stores
     * a as the secondary object and b as the primary one.
     */
    public IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl(Object second, Object first, int kind, int unused) {
        IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI = kind;
        IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl = second;
        IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl = first;
    }

    @Override
    public final void run() {
        try {
            // Each case returns right after its action, so no case falls through into the next.
            switch (IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI) {
                case 0: {
                    IlIlIlIlIlIlIlIlIlIIIIIlIlIlIlIlIIIlIlIlIlIlI presenter = (IlIlIlIlIlIlIlIlIlIIIIIlIlIlIlIlIIIlIlIlIlIlI) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
                    MenuModel menuModel = presenter.IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
                    // The menu model's callback hears of the mode change before the popup is
                    // considered, and only when both the model and its callback exist.
                    if (menuModel != null) {
                        MenuModeCallback callback = menuModel.callback;
                        if (callback != null) {
                            callback.onMenuModeChange(menuModel);
                        }
                    }
                    View view = (View) presenter.IlIlIlIlIlIlIlIlIlIlIIIlIIllIlIllllIlIlIlIlII;
                    // A popup is only handled while the anchor view is attached to a window,
                    // because getWindowToken() is null otherwise.
                    if (view != null && view.getWindowToken() != null) {
                        IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIlIl popup = (IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIlIl) IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
                        // The popup counts as shown if it already is or if it has an anchor to show at
                        boolean ready;
                        if (popup.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI()) {
                            ready = true;
                        } else if (popup.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI != null) {
                            popup.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI(0, 0, false, false);
                            ready = true;
                        } else {
                            ready = false;
                        }
                        if (ready) {
                            // The presenter keeps a reference to the popup only when it is ready;
                            // otherwise its previous value stays.
                            presenter.j = popup;
                        }
                    }
                    // Cleared on every path of this case, including when the view is detached and
                    // when no popup was recorded.
                    presenter.l = null;
                    return;
                }
                case 1: {
                    ((Runnable) IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).run();
                    return;
                }
                case 2: {
                    RecreationCallbacks callbacks = (RecreationCallbacks) IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
                    // Records the primary object as the callbacks' current token.
                    callbacks.currentToken = IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
                    return;
                }
                case 3: {
                    Application application = (Application) IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
                    // Removes the recreation callbacks from the Application, so they receive no
                    // further lifecycle events.
                    application.unregisterActivityLifecycleCallbacks((RecreationCallbacks) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl);
                    return;
                }
                case 4: {
                    try {
                        // The reflective stop method that takes a reason string is preferred; the
                        // two-argument form is used when it is null.
                        Method stopWithReason = RecreationHelper.performStopWithReason;
                        if (stopWithReason != null) {
                            // The secondary object is the receiver and the primary object is the
                            // first argument, followed by false and, for this form only, the
                            // reason text.
                            stopWithReason.invoke(IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl,
                                    IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl, Boolean.FALSE, "AppCompat recreation");
                        } else {
                            RecreationHelper.performStop.invoke(IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl,
                                    IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl, Boolean.FALSE);
                        }
                    } catch (RuntimeException e) {
                        // Only a plain "Unable to stop" failure is passed on
                        if (e.getClass() == RuntimeException.class) {
                            // Comparing getClass() for equality excludes subclasses such as
                            // IllegalStateException, so those are absorbed along with every other
                            // failure.
                            if (e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                                throw e;
                            }
                        }
                    } catch (Throwable t) {
                        // Other failures are ignored
                    }
                    return;
                }
                case 5: {
                    TelemetryReporter owner = (TelemetryReporter) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
                    ReportPayload ctx = (ReportPayload) IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
                    // These getClass() calls only force a NullPointerException when the object is
                    // null; their result is discarded.
                    owner.getClass();
                    boolean available;
                    try {
                        LogFileSpec report = owner.preferences;
                        StorageCallable callable = new StorageCallable(report, ctx);
                        // Blocks this thread until the upload callable finishes. An interrupt or a
                        // failure inside the callable both count as unavailable.
                        available = (Boolean) owner.flushPending.submitUpload(callable).get();
                    } catch (InterruptedException e) {
                        Log.getStackTraceString(e);
                        available = false;
                    } catch (ExecutionException e) {
                        Log.getStackTraceString(e);
                        available = false;
                    }
                    // The upload check decides the whole branch: true runs the start-up schedule
                    // and sets sent to true at its end, while false only sets sent to false. An
                    // exception thrown inside the true branch propagates and leaves sent
                    // unchanged.
                    if (available) {
                        ContextSource source = (ContextSource) ((TelemetryReporter) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl).preferences;
                        source.getClass();
                        // getDir returns the app-private directory of that name and creates it if
                        // needed. The status read from it is null-checked below, both before it is
                        // applied and when the delay is chosen.
                        File dir = source.context.getDir("bugfender", 0);
                        File statusFile = new File(dir, "device_status.json");
                        DeviceStatus deviceStatus = (DeviceStatus) source.reader.readFile(statusFile);
                        owner = (TelemetryReporter) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
                        owner.getClass();
                        try {
                            if (deviceStatus != null) {
                                owner.applyDeviceStatus(deviceStatus);
                            }
                            // The ping is awaited after any stored status is applied. Its failure
                            // is only logged, and start-up continues.
                            owner.submitPing().get();
                        } catch (InterruptedException e) {
                            Log.getStackTraceString(e);
                        } catch (ExecutionException e) {
                            Log.getStackTraceString(e);
                        }
                        Worker worker = owner.worker;
                        String packageName = ((Context) worker.context).getPackageName();
                        // The package name is sent as a keyed value through a TypeCheckTask on the
                        // dispatcher; the device id below goes through the same three-step build.
                        ReporterTask apiKeyConfig = new ReporterTask("$package_id", packageName, 9, 0);
                        ReporterTask compiled = new ReporterTask(owner, apiKeyConfig, 10);
                        Pool field = owner.pool;
                        TypeCheckTask task2 = new TypeCheckTask(field, apiKeyConfig, compiled);
                        owner.dispatcher.submit(task2);
                        // The device id is only read and sent when collectDeviceId is set.
                        if (owner.collectDeviceId) {
                            String data = null;
                            try {
                                data = Settings.Secure.getString(((Context) worker.context).getContentResolver(), "android_id");
                            } catch (Exception e) {
                                // The id stays empty when it cannot be read
                            }
                            // A null or unreadable id is replaced with "", so a task is still
                            // submitted for it.
                            String id = data == null ? "" : data;
                            apiKeyConfig = new ReporterTask("$android_id", id, 9, 0);
                            compiled = new ReporterTask(owner, apiKeyConfig, 10);
                            Pool field2 = owner.pool;
                            task2 = new TypeCheckTask(field2, apiKeyConfig, compiled);
                            owner.dispatcher.submit(task2);
                        }
                        owner = (TelemetryReporter) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
                        ScheduledExecutorService scheduler = owner.scheduler;
                        Runner runner = new Runner(owner, 1);
                        // Initial delay is random within [min, max) seconds
                        int minDelay = 10;
                        int maxDelay;
                        // A stored status that exists but is not marked sent widens the window.
                        if (deviceStatus != null && !deviceStatus.sent) {
                            minDelay = 30;
                            maxDelay = 300;
                        } else {
                            maxDelay = 70;
                        }
                        // nextInt(max - min) + min gives a value in [min, max). When the status is
                        // null or already sent, nextInt(60) + 10 gives 10 to 69 seconds; otherwise
                        // nextInt(270) + 30 gives 30 to 299 seconds. For example, a draw of 45
                        // yields 55 or 75.
                        long initialDelay = new Random().nextInt(maxDelay - minDelay) + minDelay;
                        TimeUnit seconds = TimeUnit.SECONDS;
                        // The first runner then repeats 300 seconds after each run completes,
                        // because a fixed delay counts from the end of the previous run.
                        scheduler.scheduleWithFixedDelay(runner, initialDelay, 300L, seconds);

                        long interval = PeriodicTimer.interval;
                        Timed timed = new Timed(owner, deviceStatus);
                        PeriodicTimer periodicTimer = owner.periodicTimer;
                        periodicTimer.getClass();
                        // A new Timer is stored on periodicTimer. Its task first fires after
                        // interval milliseconds and then repeats every interval.
                        Timer timer = new Timer();
                        periodicTimer.timer = timer;
                        timer.schedule(timed, interval, interval);

                        // A second runner starts after 5 seconds and repeats 10 seconds after each
                        // of its runs.
                        owner.scheduler.scheduleWithFixedDelay(new Runner(owner, 2), 5L, 10L, seconds);

                        ((TelemetryReporter) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl).sent = true;
                    } else {
                        ((TelemetryReporter) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl).sent = false;
                    }
                    return;
                }
                case 6: {
                    LinkedCell cell = (LinkedCell) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
                    CellChain entry = cell.previous;
                    CellNode newNode = (CellNode) IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
                    // Removes the node from the previous chain first when it is already there, so
                    // linking it into this cell does not leave it in both.
                    if (entry.isLinked(newNode)) {
                        entry.unlink(newNode);
                    }
                    cell.link(newNode);
                    return;
                }
                case 7: {
                    SignInCallbacks holder = (SignInCallbacks) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
                    // The session is looked up again in the manager's map by the holder's key;
                    // when it is gone, the connection result is dropped.
                    Session session = (Session) ((ApiManager) holder.manager).sessions.get((ApiKey) holder.key);
                    if (session != null) {
                        ConnectionResult result = (ConnectionResult) IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
                        // A code of 0 marks a successful connection; any other code is passed to
                        // the session as a failure.
                        if (result.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl == 0) {
                            holder.connected = true;
                            // When sign-in is required, the client connects only if an account was
                            // stored earlier, as kind 8 does. Otherwise it connects without an
                            // account, using its own scopes.
                            if (((Client) holder.client).requiresSignIn()) {
                                if (holder.connected) {
                                    Accessor account = (Accessor) holder.account;
                                    if (account != null) {
                                        ((Client) holder.client).connect(account, (Set) holder.pending);
                                    }
                                }
                            } else {
                                try {
                                    Client client = (Client) ((SignInCallbacks) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl).client;
                                    // A SecurityException from connect disconnects the client and
                                    // reports a failure to the session with a new result of code
                                    // 10.
                                    client.connect(null, client.getScopes());
                                } catch (SecurityException e) {
                                    ((Client) holder.client).disconnect("Failed to get service from broker.");
                                    session.onFailed(new ConnectionResult(10), null);
                                }
                            }
                        } else {
                            session.onFailed(result, null);
                        }
                    }
                    return;
                }
                case 8: {
                    SignInHandler handler = (SignInHandler) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
                    Response response = (Response) IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
                    ClientBuilder builder = SignInHandler.clientBuilder;
                    ConnectionResult result = response.result;
                    // Both the response's result and the result inside its info must have code 0
                    // before an account is resolved; a failure at either level goes to the
                    // callbacks.
                    if (result.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl == 0) {
                        Info info = response.info;
                        Checks.checkNotNull(info);
                        result = info.result;
                        if (result.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl == 0) {
                            SignInCallbacks cb = handler.callbacks;
                            IBinder binder = info.binder;
                            Object account = null;
                            if (binder != null) {
                                int code = AccessorStub.code;
                                // queryLocalInterface returns the in-process implementation when
                                // the binder is local; otherwise calls go through an AccessorProxy
                                // wrapping the binder.
                                IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                                if (local instanceof Accessor) {
                                    account = (Accessor) local;
                                } else {
                                    account = new AccessorProxy(binder);
                                }
                            }
                            cb.getClass();
                            Set pending;
                            // A sign-in success needs both a resolved account and the handler's
                            // key set. Both are stored on the callbacks, and the client connects
                            // at once only if it is already connected; otherwise kind 7 uses the
                            // stored values when the connection result arrives.
                            if (account != null && (pending = handler.keys) != null) {
                                cb.account = account;
                                cb.pending = pending;
                                if (cb.connected) {
                                    Client client = (Client) cb.client;
                                    client.connect((Accessor) account, pending);
                                }
                            } else {
                                String message = "Received null response from onSignInSuccess";
                                Exception e = new Exception();
                                Log.wtf("GoogleApiManager", message, e);
                                // A missing account or key set becomes a failure with a new result
                                // of code 4.
                                ConnectionResult failResult = new ConnectionResult(4);
                                cb.onSignInFailed(failResult);
                            }
                        } else {
                            StringBuilder sb = new StringBuilder("Sign-in succeeded with resolve account failure: ");
                            String strForm = String.valueOf(result);
                            sb.append(strForm);
                            String msg = sb.toString();
                            Exception e = new Exception();
                            Log.wtf("SignInCoordinator", msg, e);
                            handler.callbacks.onSignInFailed(result);
                        }
                    } else {
                        handler.callbacks.onSignInFailed(result);
                    }
                    // The sign-in client is released after every branch that completes, whether it
                    // succeeded or failed.
                    handler.signInClient.release();
                    return;
                }
                case 9: {
                    Waiter waiter = (Waiter) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
                    waiter.getClass();
                    return;
                }
                case 10: {
                    ContinuationTask owner = (ContinuationTask) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
                    // A cancelled source future cancels the continuation's holder instead of
                    // running the transformer.
                    boolean cancelled = ((TaskFuture) IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).cancelled;
                    if (cancelled) {
                        owner.holder.cancel();
                    } else {
                        Object value;
                        try {
                            // The transformer receives the whole source task, not only its value.
                            value = owner.transformer.apply((Task) IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl);
                        } catch (TaskRuntimeException e) {
                            Exception cause = e;
                            // A TaskRuntimeException is unwrapped to its cause when that cause is
                            // an Exception, so the holder sees the original failure; otherwise the
                            // wrapper itself is reported.
                            if (e.getCause() instanceof Exception) {
                                cause = (Exception) e.getCause();
                            }
                            owner.holder.fail(cause);
                            return;
                        } catch (Exception e) {
                            owner.holder.fail(e);
                            return;
                        }
                        // Reached only when apply returned without throwing; a null value still
                        // completes the holder.
                        owner.holder.complete(value);
                    }
                    return;
                }
                case 11: {
                    ContinuationTask listener = (ContinuationTask) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
                    Task next;
                    try {
                        // Here the transformer returns a further Task, and the listener waits on
                        // it instead of completing directly.
                        next = (Task) listener.transformer.apply((Task) IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl);
                    } catch (TaskRuntimeException e) {
                        Exception cause = e;
                        if (e.getCause() instanceof Exception) {
                            cause = (Exception) e.getCause();
                        }
                        listener.holder.fail(cause);
                        return;
                    } catch (Exception e) {
                        listener.holder.fail(e);
                        return;
                    }
                    // A null continuation task is reported through the listener's own onFailure,
                    // not through holder.fail.
                    if (next == null) {
                        Exception npe = new NullPointerException("Continuation returned null");
                        listener.onFailure(npe);
                    } else {
                        TaskExecutor exec = ExecutorConstants.value;
                        // The listener is registered for success, failure and cancellation on the
                        // shared executor, so whichever outcome the next task reaches is
                        // forwarded.
                        next.addSuccessListener(exec, listener);
                        next.addFailureListener(exec, listener);
                        next.addCancelListener(exec, listener);
                    }
                    return;
                }
                case 12: {
                    TaskListener owner = (TaskListener) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
                    // The listener is read and invoked while holding the lock on owner.source; a
                    // null listener makes the dispatch do nothing.
                    synchronized (owner.source) {
                        CompletionListener res = (CompletionListener) owner.listener;
                        if (res != null) {
                            res.onComplete((Task) IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl);
                        }
                    }
                    return;
                }
                case 13: {
                    TaskListener owner = (TaskListener) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
                    Task failedTask = (Task) IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
                    synchronized (owner.source) {
                        FailureListener res = (FailureListener) owner.listener;
                        if (res != null) {
                            // A failure dispatch expects the task to carry an exception, which is
                            // checked before onFailure receives it.
                            Exception ex = failedTask.getException();
                            Checks.checkNotNull(ex);
                            res.onFailure(ex);
                        }
                    }
                    return;
                }
                case 14: {
                    TaskListener owner = (TaskListener) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
                    Task completed = (Task) IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
                    synchronized (owner.source) {
                        SuccessListener res = (SuccessListener) owner.listener;
                        if (res != null) {
                            Object v = completed.getValue();
                            res.onSuccess(v);
                        }
                    }
                    return;
                }
                case 15: {
                    TaskListener failed = (TaskListener) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
                    TaskFuture nextFuture;
                    try {
                        SuccessTransformer source = (SuccessTransformer) failed.source;
                        Object result = ((Task) IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl).getValue();
                        // then() maps the success value to the next future. A
                        // CancellationException from it cancels the listener instead of failing
                        // it.
                        nextFuture = source.then(result);
                    } catch (TaskRuntimeException e) {
                        Exception cause = e;
                        if (e.getCause() instanceof Exception) {
                            cause = (Exception) e.getCause();
                        }
                        failed.fail(cause);
                        return;
                    } catch (CancellationException e) {
                        failed.cancel();
                        return;
                    } catch (Exception e) {
                        failed.fail(e);
                        return;
                    }
                    // As in kind 11, the listener is chained onto the returned future for all
                    // three outcomes; a null future fails it with a NullPointerException.
                    if (nextFuture == null) {
                        Exception npe = new NullPointerException("Continuation returned null");
                        failed.fail(npe);
                    } else {
                        TaskExecutor executor = ExecutorConstants.value;
                        nextFuture.addSuccessListener(executor, failed);
                        nextFuture.addFailureListener(executor, failed);
                        nextFuture.addCancelListener(executor, failed);
                    }
                    return;
                }
                case 16: {
                    TaskFuture owner = (TaskFuture) IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
                    Callable callable = (Callable) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
                    try {
                        // The callable's return value completes the future. An Exception fails it
                        // as is, and any other Throwable, such as an Error, is wrapped in a
                        // RuntimeException first.
                        Object value = callable.call();
                        owner.complete(value);
                    } catch (Exception e) {
                        owner.fail(e);
                    } catch (Throwable t) {
                        owner.fail(new RuntimeException(t));
                    }
                    return;
                }
                case 17: {
                    // Kinds 17 and 18 read the holder from opposite slots: 17 from the primary
                    // object and 18 from the secondary one.
                    Holder holder = (Holder) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
                    Entry entry = (Entry) IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
                    ((Registrar) holder).attach(entry);
                    return;
                }
                case 18: {
                    Holder holder = (Holder) IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
                    // The block file to detach comes from the primary object.
                    BlockFile file = (BlockFile) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
                    ((Registrar) holder).detach(file);
                    return;
                }
                default: {
                    // Any kind outside 0 to 18 resumes the continuation with a failure result
                    // built from the primary object, which must therefore be an Exception.
                    Continuation cont = (Continuation) IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
                    Object result = ResultFactory.failure((Exception) IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl);
                    androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlllIIIlIlIlIlI(cont)
                            .resumeWith(result);
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // A throwable escaping any case is rethrown unchanged; rethrow's return type only lets
            // the statement be written as a throw.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so checked exceptions pass through without a
        // throws clause or wrapping.
        throw (T) thrown;
    }
}
