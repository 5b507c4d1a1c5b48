/*
 * Binds to the client telemetry service through the GmsClient base, which calls these overrides to
 * pick the start action, descriptor, required features, minimum service version and extra request
 * arguments. The only per-instance state is the logging options, whose "api" entry is forwarded
 * when binding. createServiceInterface turns the returned binder into a TelemetryServiceStub
 * proxy.
 */
package app.telemetry;

import com.google.android.gms.internal.base.zaf;

import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.Feature;

public final class TelemetryServiceClient extends GmsClient {
    public final TelemetryLoggingOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryLoggingOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        // The callbacks go straight to the base class; options are kept only for building the
        // extra request arguments.
        super(context, looper, 270, clientSettings, connectionCallbacks, onConnectionFailedListener);
        this.options = options;
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        // Returning true makes the base class require Google Play services to be present before
        // connecting.
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return zaf.zab;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        TelemetryLoggingOptions telemetryOptions = this.options;
        telemetryOptions.getClass();
        Bundle bundle = new Bundle();
        // Only the "api" key is copied; if the options lack it, the request gets an empty bundle.
        String str = telemetryOptions.zaa().getString("api");
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor used by queryLocalInterface below and by TelemetryServiceStub,
        // or same-process lookups and remote calls will not line up.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final IInterface createServiceInterface(IBinder service) {
        TelemetryServiceStub stub;
        // A null binder yields null rather than a proxy.
        if (service == null) {
            stub = null;
        } else {
            // A same-process service hands back its own TelemetryServiceStub, reused as is; a
            // remote binder is wrapped in a new proxy.
            IInterface queryLocalInterface = service.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if (queryLocalInterface instanceof TelemetryServiceStub) {
                stub = (TelemetryServiceStub) queryLocalInterface;
            } else {
                stub = new TelemetryServiceStub(service);
            }
        }
        return stub;
    }
}
