/*
 * One request class serves three menus, depending on which constructor built it and which builder
 * runs. buildAppMenu reads activity as the Activity and item as the page. buildItemMenu reads item
 * as the ViewItem and callback as the page, then makes a second request that carries payload for
 * its HomeScreenAction entries. Every field is an Object, so building a menu from the wrong
 * constructor form fails with a ClassCastException.
 */
package unnamed;

/**
 * A request on a desktop item coming from its menu: the activity, the item, the apps chosen for it
 * (details) and what runs when the change is done (callback). BackgroundTask3 kinds 1, 2 and 22.
 */
public final class ActionModeListener {
    public final Object activity;
    public final Object item;
    public final Object callback;
    public Object details;
    // The dialog of the request, dismissed once the item is removed (TaggedRunnable 21).
    public Object dialog;
    // The desktop long-press menu (the two-argument form): its root view and the grid of entries.
    public Object rootView;
    public Object gridView;
    // The page an item menu's HomeScreenAction acts on.
    public Object view;
    // What runs once an item menu's action is done (MenuActionListener sets it before buildItemMenu).
    public Object payload;

    public ActionModeListener(Object activity, Object item, Object callback) {
        this.activity = activity;
        this.item = item;
        this.callback = callback;
    }
    /** The desktop long-press menu of a home page: item holds the page, callback stays null. */
    public ActionModeListener(android.app.Activity activity, com.mh.xiaomilauncher.home.HomeScreenView homeScreen) {
        this(activity, homeScreen, null);
        // Inflated with no parent and attachToRoot false, so the caller decides where the menu's
        // root view goes.
        this.rootView = android.view.LayoutInflater.from(activity).inflate(com.roshan.apps.neon.R.layout.desktop_long_press_menu, null, false);
        // Found inside the just-inflated root. Only this constructor sets rootView and gridView;
        // the three-argument form leaves both null.
        this.gridView = ((android.view.View) this.rootView).findViewById(com.roshan.apps.neon.R.id.gv_desktop_menu);
    }

    /**
     * The menu of a desktop item made with (activity, homeScreen, callback): titled with its rename
     * or label; Remove takes the item off the page, then the callback (a PendingDialog) is closed.
     */
    public PopupMenuLayout buildAppMenu(desktop.Entity.ViewItem viewItem) {
        android.app.Activity menuActivity = (android.app.Activity) activity;
        com.mh.xiaomilauncher.home.HomeScreenView homeScreen = (com.mh.xiaomilauncher.home.HomeScreenView) item;
        ShortcutMenuPopup popup = new ShortcutMenuPopup(menuActivity);
        // A null or empty rename falls back to the label; for example, rename "" with label "Mail"
        // gives the title Mail.
        popup.setTitle((viewItem.rename == null || viewItem.rename.isEmpty()) ? viewItem.label : viewItem.rename);
        popup.onDismiss = new MenuDismissHandler(homeScreen);
        // Remove first takes the item off the page. The callback is then closed only if it is a
        // PendingDialog; any other callback is left as is.
        popup.addItem(com.roshan.apps.neon.R.drawable.appmenu_ic_remove, menuActivity.getString(com.roshan.apps.neon.R.string.remove), () -> {
            homeScreen.removeItem(viewItem);
            if (callback instanceof PendingDialog) {
                ((PendingDialog) callback).dismiss();
            }
        });
        return popup.buildContent();
    }

    /**
     * The menu of a folder made with (activity, viewItem, homeScreen): Open, Rename and Change folder
     * icon (plain folders), Unlock apps (the locked-apps folder) and Remove, each a HomeScreenAction
     * on the page; payload (a PendingDialog, when set) is closed when a folder opens from it.
     */
    public PopupMenuLayout buildItemMenu() {
        android.app.Activity menuActivity = (android.app.Activity) activity;
        desktop.Entity.ViewItem viewItem = (desktop.Entity.ViewItem) item;
        // The new request carries payload in its callback slot and this request's page in view,
        // which is where each HomeScreenAction finds them.
        ActionModeListener request = new ActionModeListener(activity, viewItem, payload);
        request.view = callback;
        ShortcutMenuPopup popup = new ShortcutMenuPopup(menuActivity);
        popup.setTitle((viewItem.rename == null || viewItem.rename.isEmpty()) ? viewItem.label : viewItem.rename);
        // Here callback must be a HomeScreenView; the cast fails for any other value.
        popup.onDismiss = new MenuDismissHandler((com.mh.xiaomilauncher.home.HomeScreenView) callback);
        popup.addItem(com.roshan.apps.neon.R.drawable.appmenu_ic_open, menuActivity.getString(com.roshan.apps.neon.R.string.open), new HomeScreenAction(request, (byte) 1));
        // The type string picks the extra entries: AppFolderIcon adds Rename and Change folder
        // icon, LockedAppFolderIcon adds Unlock apps, and any other type gets only Open and
        // Remove.
        if ("AppFolderIcon".equals(viewItem.type)) {
            popup.addItem(com.roshan.apps.neon.R.drawable.appmenu_ic_rename, menuActivity.getString(com.roshan.apps.neon.R.string.rename), new HomeScreenAction(request, (byte) 3));
            popup.addItem(com.roshan.apps.neon.R.drawable.appmenu_ic_icon, menuActivity.getString(com.roshan.apps.neon.R.string.change_foler_icon), new HomeScreenAction(request, (byte) 7));
        } else if ("LockedAppFolderIcon".equals(viewItem.type)) {
            popup.addItem(com.roshan.apps.neon.R.drawable.appmenu_ic_unlock, menuActivity.getString(com.roshan.apps.neon.R.string.unlock_apps), new HomeScreenAction(request, (byte) 6));
        }
        // Remove is added after every other entry, whatever the type.
        popup.addItem(com.roshan.apps.neon.R.drawable.appmenu_ic_remove, menuActivity.getString(com.roshan.apps.neon.R.string.remove), new HomeScreenAction(request, (byte) 4));
        return popup.buildContent();
    }
}
