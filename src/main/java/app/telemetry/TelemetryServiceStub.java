/*
 * Binder proxy for the client telemetry service, tagging calls with the same interface descriptor
 * the client binds with.
 */
package app.telemetry;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class TelemetryServiceStub extends zaa {
    public TelemetryServiceStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
