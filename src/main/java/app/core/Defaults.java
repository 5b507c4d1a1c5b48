/*
 * Holds one shared default Mode, computed once at class initialization from
 * ComponentFactory.CASE_3.
 */
package app.core;

import modes.Mode;

import app.compute.ComponentFactory;

public abstract class Defaults {
    public static final Mode DEFAULT_STATE = helpers.PackageHelper.of(ComponentFactory.CASE_3);
}
