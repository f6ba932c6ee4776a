/*
 * Two-method listener contract; both methods receive the menu itself, so one listener can serve
 * several menus.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/** Hears a menu's item clicks and its closing. */
public interface MenuBuilderCallback {
    boolean onMenuItemClick(MenuBuilder menu, MenuItem item);

    void onMenuClosed(MenuBuilder menu);
}
