/*
 * Immutable wrapper around one menu, one per level while a cascade of menus is open.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/** One open level of a cascading menu: the menu shown at that level. */
public final class MenuLevel {
    public final MenuBuilder menu;

    public MenuLevel(MenuBuilder menu) {
        this.menu = menu;
    }
}
