package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Told by a menu presenter when its menu closes and when a submenu opens (the role of appcompat's
 * MenuPresenter.Callback: onCloseMenu / onOpenSubMenu).
 */
public interface MenuPresenterCallback {
    void updateMenuState(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onPanelOpen(MenuBuilder subMenu);
}
