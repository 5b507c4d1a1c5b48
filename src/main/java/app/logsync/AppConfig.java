/*
 * Holds one app's and device's identity data (ids, versions, device model, timezone, locale, key),
 * plus install and last-seen times and a debug flag, all in public mutable fields that the
 * constructor sets once; ReportPayload keeps a reference to one.
 */
package app.logsync;

public final class AppConfig {
    public String appId;
    public String appName;
    public String appVersion;
    public String packageName;
    public String osVersion;
    public String manufacturer;
    public String deviceId;
    public String model;
    public String timezone;
    public String appKey;
    public String locale;
    public long installedAt;
    public long lastSeen;
    public boolean debug;

    public AppConfig(String appId, String appName, String appVersion, String packageName,
            String osVersion, String manufacturer, String deviceId, String model, String timezone, String appKey,
            String language, long installedAt, long lastSeen, boolean debug) {
        this.appId = appId;
        this.appName = appName;
        this.appVersion = appVersion;
        this.packageName = packageName;
        this.osVersion = osVersion;
        this.manufacturer = manufacturer;
        this.deviceId = deviceId;
        this.model = model;
        this.timezone = timezone;
        this.appKey = appKey;
        // The constructor's parameter is named language, but its value is stored in the locale
        // field.
        this.locale = language;
        this.installedAt = installedAt;
        this.lastSeen = lastSeen;
        this.debug = debug;
    }
}
