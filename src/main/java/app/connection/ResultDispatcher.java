/*
 * Listener that, once a task finishes, turns its outcome into an InvocationRecord and posts it to
 * the navigator's handler as message 18. It posts only when the navigator has telemetry enabled
 * and the key maps to an ActionTask whose client is a RemoteClient; otherwise the result is
 * dropped. Outcome codes come from the result, and timing comes from the times given at
 * construction.
 */
package app.connection;

import app.api.StatusException;

import app.client.ConfigManager;
import app.client.InvocationRecord;
import app.client.RemoteClient;

import app.tasks.CompletionListener;
import app.tasks.TaskResult;
import app.tasks.TaskResultImpl;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

/** Reports the outcome of a finished call to the navigator's handler. */
public final class ResultDispatcher implements CompletionListener {
    public final CallKey key;
    /**
     * Must be a SystemClock.elapsedRealtime() reading, because onComplete subtracts it from that
     * clock.
     */
    public final long sentAt;
    /**
     * A value above zero turns on the record's timing fields; zero or less leaves them as 0, 0 and
     * -1.
     */
    public final long startTime;
    public final int clientId;
    public final NavigatorName navigator;

    public ResultDispatcher(NavigatorName navigator, int statusCode, CallKey key, long startTime, long sentAt) {
        this.navigator = navigator;
        // The constructor's statusCode is stored here and becomes the first field of the record.
        clientId = statusCode;
        this.key = key;
        this.startTime = startTime;
        this.sentAt = sentAt;
    }

    @Override
    public final void onComplete(TaskResult status) {
        NavigatorName navigator = this.navigator;
        if (navigator.isTelemetryEnabled()) {
            ConfigManager.getInstance().getClass();
            ActionTask connection = (ActionTask) navigator.clients.get(key);
            if (connection != null) {
                RemoteClient listener = connection.client;
                // The instanceof test also rejects a null client.
                if (listener instanceof RemoteClient) {
                    boolean enabled = (startTime > 0L);
                    int serviceId = listener.serviceId;
                    int resultCode;
                    int connectionCode;
                    // Success yields 0 for both codes.
                    if (status.isSuccessful()) {
                        resultCode = 0;
                        connectionCode = 0;
                    } else if (((TaskResultImpl) status).canceled) {
                        resultCode = 100;
                        connectionCode = -1;
                    } else {
                        Exception exception = status.getException();
                        // A StatusException supplies the codes of its Status, and the connection
                        // code falls back to -1 when the Status holds no ConnectionResult; any
                        // other exception is recorded as 101.
                        if (exception instanceof StatusException) {
                            Status failureStatus = ((StatusException) exception).status;
                            resultCode = failureStatus.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI;
                            ConnectionResult connectionResult =
                                failureStatus.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIlIlIlIlIlIlIl;
                            if (connectionResult != null) {
                                connectionCode = connectionResult.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
                            } else {
                                connectionCode = -1;
                            }
                        } else {
                            resultCode = 101;
                            connectionCode = -1;
                        }
                    }
                    long elapsedRealtime;
                    long currentTime;
                    int sentDelta;
                    if (enabled) {
                        elapsedRealtime = startTime;
                        long sent = sentAt;
                        currentTime = System.currentTimeMillis();
                        // Time since the call was sent, narrowed to int: sentAt 1000 with the
                        // clock at 1250 gives 250.
                        sentDelta = (int) (SystemClock.elapsedRealtime() - sent);
                    } else {
                        elapsedRealtime = 0L;
                        currentTime = 0L;
                        sentDelta = -1;
                    }
                    InvocationRecord record = new InvocationRecord(clientId,
                                                           resultCode,
                                                           connectionCode,
                                                           elapsedRealtime,
                                                           currentTime,
                                                           null,
                                                           null,
                                                           serviceId,
                                                           sentDelta);
                    navigator.getClass();
                    // Wraps the record with kind 0, time 5000 and priority 100 before handing it
                    // to the handler's thread.
                    QueuedMessage message = new QueuedMessage(record, 0, 5000, 100);
                    Handler handler = navigator.handler;
                    handler.sendMessage(handler.obtainMessage(18, message));
                }

            }

        }
    }
}
