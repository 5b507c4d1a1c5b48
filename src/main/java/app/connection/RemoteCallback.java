/*
 * Base for calls run against a client executor: subclasses perform the call, report their required
 * features and whether they are enabled, and receive failures as a Status or a runtime error.
 */
package app.connection;

import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.common.api.internal.zabq;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

/**
 * A call that runs against an {@link ActionTask}, tagged with an int code.
 */
public abstract class RemoteCallback {
    public final int code;

    public RemoteCallback(int code) {
        this.code = code;
    }

    public abstract void performCall(zabq executor) throws DeadObjectException;

    /**
     * Turns a RemoteException into Status code 19 with its class name and message, so a
     * DeadObjectException with no message gives "DeadObjectException: null".
     */
    public static Status toStatus(RemoteException remote) {
        String message = remote.getClass().getSimpleName() + ": " + remote.getLocalizedMessage();
        return new Status(19, message);
    }

    public abstract void handleRuntimeError(RuntimeException error);

    public abstract Feature[] getRequiredFeatures(zabq executor);

    public abstract boolean isEnabled(zabq executor);

    public abstract void setFailure(Status status);

    public abstract void setFlag(zaad ownerTask, boolean flag);
}
