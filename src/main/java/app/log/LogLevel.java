/*
 * Log severity levels, with ordinals rising from DEBUG to NONE.
 */
package app.log;

public enum LogLevel {
    DEBUG,
    INFO,
    ERROR,
    NONE
}
