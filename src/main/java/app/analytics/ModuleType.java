/*
 * Lists seven module categories as plain constants that carry no extra data.
 */
package app.analytics;

public enum ModuleType {
    CORE,
    DATA_PROCESSOR,
    PROVIDER,
    PUBLIC_API,
    REPORTS,
    CONFIG,
    MISC;

    ModuleType() {
    }
}
