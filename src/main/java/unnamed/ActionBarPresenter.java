/*
 * Holds only fields, no logic: other classes set and read the presenter's collaborators through
 * these public fields. menuView and pendingOpenRunnable are plain Object, so readers must cast
 * them.
 */
package unnamed;

/**
 * Presenter of an action bar menu's overflow: the menu it shows, the view it is laid out in, the
 * open overflow popup and the pending request to open it (DispatchRunnable3 kind 1).
 */
public final class ActionBarPresenter {
    public androidx.appcompat.view.menu.MenuBuilder menu;
    public Object menuView;
    public OverflowPopup overflowPopup;
    public Object pendingOpenRunnable;
    /** Told when the presenter's menu closes or a submenu opens. */
    public androidx.appcompat.view.menu.MenuPresenter.Callback callback;
}
