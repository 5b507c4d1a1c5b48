/*
 * Holds one shared EventLogger, built once at class load from DefaultValueProvider.INSTANCE.
 */
package app.layout;

import app.helper.PackageHelper;
import app.runtime.EventLogger;

public abstract class DefaultHolder {
    public static final EventLogger defaultValue = PackageHelper.create(DefaultValueProvider.INSTANCE);
}
