/*
 * Immutable snapshot of whether the GPS and network location providers are enabled, paired with a
 * Location object.
 */
package app.analytics;

import android.location.Location;

public final class LocationState
{
    public final boolean gpsEnabled;
    public final boolean networkEnabled;
    public final Location location;

    public LocationState(final boolean gpsEnabled, final boolean networkEnabled, final Location location) {
        this.gpsEnabled = gpsEnabled;
        this.networkEnabled = networkEnabled;
        this.location = location;
    }
}
