package app.telemetry;

import android.os.IBinder;

import app.ipc.ServiceProxy;

public final class TelemetryServiceStub extends ServiceProxy {
    public TelemetryServiceStub(IBinder iBinder) {
        // This descriptor must match the one the client uses when it queries local interfaces.
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
