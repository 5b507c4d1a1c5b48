/*
 * Holds one shared Settings instance built with its no-argument constructor.
 */
package app.handler;

import settings.Settings;

public final class Defaults {

    public static final Settings DEFAULT = new Settings();
}
