/*
 * Exposes one shared NavigatorHandle, built from NavigatorName.DEFAULT, as a static constant.
 */
package app.ui;

import app.codec.NavigatorHandle;

import app.navigation.NavigatorName;

public abstract class DefaultsHolder {
    public static final NavigatorHandle DEFAULT_NAVIGATOR = new NavigatorHandle(NavigatorName.DEFAULT);

}
