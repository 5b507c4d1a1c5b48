/*
 * Forwards a menu item click to another listener after passing the item through
 * MenuItemMapper.wrapMenuItem, so the delegate receives the mapped item rather than the raw one.
 */
package app.text;

import android.view.MenuItem;

public final class MenuItemClickForwarder implements MenuItem.OnMenuItemClickListener {
    public final MenuItemMapper target;
    public final MenuItem.OnMenuItemClickListener listener;

    public MenuItemClickForwarder(MenuItemMapper owner,
                                  MenuItem.OnMenuItemClickListener delegateListener) {
        this.target = owner;
        this.listener = delegateListener;
    }

    /**
     * Returns the delegate's boolean unchanged, which tells the caller whether the click was
     * consumed.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MenuItem resolved = target.wrapMenuItem(item);
        return listener.onMenuItemClick(resolved);
    }
}
