/*
 * Wraps a single AppInfo in a final field set once by the constructor.
 */
package app.ui;

public final class LayoutHolder {
    public final AppInfo layout;

    public LayoutHolder(AppInfo layout) {
        this.layout = layout;
    }
}
