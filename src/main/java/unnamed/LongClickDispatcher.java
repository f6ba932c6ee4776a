/*
 * Handles long clicks for three host types, selected by kind. Kind 0 treats the host as a
 * HomeScreenView and opens the centered desktop menu panel. Kind 1 treats it as a HomeScreenView,
 * opens a context menu chosen by the pressed item's kind and arms the drag controller. Any other
 * kind treats the host as a FolderWindow and starts dragging the pressed tile. A kind that does
 * not match the host's real class fails with ClassCastException, and returning true consumes the
 * long click so no click follows.
 */
package unnamed;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.GridView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.util.CustomViewPager;
import com.roshan.apps.neon.R;

import desktop.Entity.MenuItem;
import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final ViewGroup host;
    public final byte kind;

    public LongClickDispatcher(ViewGroup viewGroup, byte kind) {
        this.kind = kind;
        this.host = viewGroup;
    }

    @Override
    public final boolean onLongClick(View view) {
        byte kind = this.kind;
        ViewGroup host = this.host;
        boolean handled = false;
        switch (kind) {
            case 0:
                HomeScreenView homeScreenView = (HomeScreenView) host;
                ConcurrentHashMap.KeySetView keySetView = HomeScreenView.itemKeys;
                // Without a callback, the long click is left unconsumed (false).
                if (homeScreenView.callback != null) {
                    CallbackHost callbackHost = (CallbackHost) homeScreenView.callback;
                    MainActivity mainActivity = ((FolderStore) callbackHost.folderStore).activity;
                    // In edit mode, or when the menu is blocked, no menu is built, but the method
                    // still returns true below and so consumes the press.
                    if (!EditModeController.isActive(mainActivity) && !EditModeController.isMenuBlocked(mainActivity)) {
                        WidgetMenuController controller = ((HomeScreenView) callbackHost.homeScreen).menuController;
                        // No menu controller means the press is not consumed.
                        if (controller == null) {
                            return false;
                        }
                        // dismissPending runs before the new menu root is added to the container,
                        // and that root is then recorded as pendingView.
                        controller.dismissPending();
                        MainActivity menuActivity = controller.activity;
                        ActionModeListener menu = new ActionModeListener(menuActivity, controller.homeScreen);
                        View menuView = (View) menu.rootView;
                        controller.getContainer().addView(menuView);
                        controller.pendingView = menuView;
                        WeakHashMap blurCache = BlurHelper.cache;
                        // Blurring needs a ViewGroup root and a wallpaper bitmap that exists and
                        // is not recycled; otherwise the menu shows without blur.
                        if (menuView instanceof ViewGroup) {
                            Bitmap bitmap = menuActivity.getBlurredWallpaper();
                            if (bitmap != null && !bitmap.isRecycled()) {
                                ViewGroup viewGroup = (ViewGroup) menuView;
                                int i = 0;
                                while (i < viewGroup.getChildCount()) {
                                    View childAt = viewGroup.getChildAt(i);
                                    // Each child gets a BlurLayoutListener. A child that already
                                    // has nonzero width and height is also blurred at once, while
                                    // a zero-sized child is left to the listener.
                                    childAt.addOnLayoutChangeListener(new BlurLayoutListener(bitmap, (byte) 1));
                                    if (childAt.getWidth() > 0 && childAt.getHeight() > 0) {
                                        BlurHelper.applyBlur(childAt, bitmap);
                                    }
                                    i++;
                                }
                                // A hierarchy listener with the same bitmap is set on the group,
                                // in addition to the per-child listeners.
                                viewGroup.setOnHierarchyChangeListener(new BlurHierarchyListener(bitmap, (byte) 1));
                            }
                        }
                        GridView gridView = (GridView) menu.gridView;
                        ArrayList items = new ArrayList();
                        ArrayList actions = new ArrayList();
                        boolean adsRemoved = MainActivity.adsRemoved;
                        Activity hostActivity = (Activity) menu.activity;
                        // Titles and icons come from the same variant, ads or no-ads, chosen by
                        // MainActivity.adsRemoved, so their indexes line up.
                        String[] stringArray = !adsRemoved ? hostActivity.getResources().getStringArray(R.array.desktop_menu_title_ads) : hostActivity.getResources().getStringArray(R.array.desktop_menu_title_no_ads);
                        TypedArray obtainTypedArray = !adsRemoved ? hostActivity.getResources().obtainTypedArray(R.array.desktop_menu_img_ads) : hostActivity.getResources().obtainTypedArray(R.array.desktop_menu_img_no_ads);
                        // Index 4 is skipped, and index 0 becomes the customize entry with action
                        // 100. Other indexes keep their title, the icon at the same index (0 if
                        // absent) and their index as action. With six titles, the grid shows
                        // indexes 0,1,2,3,5 with actions 100,1,2,3,5, so grid position 4 maps to
                        // action 5; the actions list carries that mapping to MenuClickListener.
                        for (int index = 0; index < stringArray.length; index++) {
                            if (index != 4) {
                                MenuItem item = new MenuItem();
                                if (index == 0) {
                                    item.label = hostActivity.getString(R.string.customize);
                                    item.icon = R.drawable.customize_menu_icon;
                                    items.add(item);
                                    actions.add(100);
                                } else {
                                    item.label = stringArray[index];
                                    item.icon = obtainTypedArray.getResourceId(index, 0);
                                    items.add(item);
                                    actions.add(Integer.valueOf(index));
                                }
                            }
                        }
                        gridView.setAdapter(new LongPressGridAdapter(hostActivity, items));
                        gridView.setOnItemClickListener(new MenuClickListener(menu, actions, (byte) 1));
                        // The typed array is recycled only after every icon id has been read from
                        // it.
                        obtainTypedArray.recycle();
                        // Integer.MIN_VALUE as the spec mode equals MeasureSpec.AT_MOST, so the
                        // container's width and height are upper bounds for the menu's size.
                        menuView.measure(View.MeasureSpec.makeMeasureSpec(controller.getContainer().getWidth(), Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(controller.getContainer().getHeight(), Integer.MIN_VALUE));
                        // Centers the menu, clamped at 0: a 1080-wide container with a 600-wide
                        // menu gives x = 240, while a 1200-wide menu gives -60, which becomes 0.
                        int offsetX = Math.max(0, (controller.getContainer().getWidth() - menuView.getMeasuredWidth()) / 2);
                        int offsetY = Math.max(0, (controller.getContainer().getHeight() - menuView.getMeasuredHeight()) / 2);
                        menuView.setVisibility(View.VISIBLE);
                        menuView.setX((float) offsetX);
                        menuView.setY((float) offsetY);
                    }
                    return true;
                }
                return false;
            case 1:
                HomeScreenView homeScreenView2 = (HomeScreenView) host;
                ConcurrentHashMap.KeySetView keySetView2 = HomeScreenView.itemKeys;
                // The pressed view must be an ItemView; a view without an item falls out of the
                // switch and returns false.
                HomeItem homeItem = ((ItemView) view).getItem();
                if (homeItem != null) {
                    // The menu needs a callback and no active edit mode, but the drag setup below
                    // runs whenever the item exists.
                    if (homeScreenView2.callback != null && !EditModeController.isActive(homeScreenView2.getContext())) {
                        Object callback = homeScreenView2.callback;
                        view.getX();
                        view.getY();
                        HomeScreenView target = (HomeScreenView) ((CallbackHost) callback).homeScreen;
                        if (target.menuController != null) {
                            // The anchor rectangle uses the view's bounds in its parent's
                            // coordinates and is passed to every placeMenu call below.
                            Rect rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                            WidgetMenuController controller = target.menuController;
                            HomeScreenView menuHome = controller.homeScreen;
                            MainActivity menuActivity = controller.activity;
                            // Items whose itemKind is 2 get no menu here but can still be armed
                            // for dragging.
                            if (homeItem.itemKind != 2) {
                                controller.dismissPending();
                                ViewItem viewItem = homeItem.toViewItem();
                                // The menu is chosen by ordinal: 0 app menu, 2 app action menu, 3
                                // to 5 item menu, 6 system menu, 7 widget menu.
                                int ordinal = StringUtil.ordinalOf(homeItem.itemKind);
                                if (ordinal != 0) {
                                    if (ordinal != 2) {
                                        if (ordinal != 3 && ordinal != 4 && ordinal != 5) {
                                            if (ordinal == 6) {
                                                // System menu: open and remove are always added,
                                                // then at most one extra entry. That entry is empty
                                                // recycle bin if the recycle-bin check passes,
                                                // otherwise unlock apps if the locked-apps check
                                                // passes.
                                                RequestFactory systemMenu = new RequestFactory(menuActivity, menuHome);
                                                systemMenu.item = viewItem;
                                                ShortcutMenuPopup builder = new ShortcutMenuPopup(menuActivity);
                                                builder.isDark = LauncherUtils.isDarkMode(menuActivity);
                                                // An empty label falls back to the generic system
                                                // menu title.
                                                builder.setTitle(TextUtils.isEmpty(viewItem.label)
                                                        ? menuActivity.getString(R.string.systemMenu) : viewItem.label);
                                                builder.onDismiss = new MenuDismissHandler(menuHome);
                                                builder.addItem(R.drawable.appmenu_ic_open, menuActivity.getString(R.string.open),
                                                        new AppMenuRunnable(systemMenu, (byte) 0));
                                                builder.addItem(R.drawable.appmenu_ic_remove, menuActivity.getString(R.string.remove),
                                                        new AppMenuRunnable(systemMenu, (byte) 1));
                                                if (systemMenu.isFlagged(R.string.recycle_bin, "computer.recycle.bin")) {
                                                    builder.addItem(R.drawable.appmenu_ic_clear,
                                                            menuActivity.getString(R.string.empty_recycle_bin),
                                                            new AppMenuRunnable(systemMenu, (byte) 2));
                                                } else if (systemMenu.isFlagged(R.string.locked_apps, "launcher_app_locked")) {
                                                    builder.addItem(R.drawable.appmenu_ic_unlock,
                                                            menuActivity.getString(R.string.unlock_apps),
                                                            new AppMenuRunnable(systemMenu, (byte) 3));
                                                }
                                                controller.placeMenu(builder.buildContent(), rect);
                                                target.setMenuAnchor(view);
                                            } else if (controller.showMenuFor(homeItem, view)) {
                                                target.setMenuAnchor(view);
                                            }
                                        } else {
                                            controller.placeMenu(new ActionModeListener(menuActivity, viewItem, menuHome).buildItemMenu(), rect);
                                            target.setMenuAnchor(view);
                                        }
                                    } else {
                                        controller.placeMenu(new ActionModeListener(menuActivity, menuHome, new MenuCallback((byte) 24)).buildAppMenu(viewItem), rect);
                                        target.setMenuAnchor(view);
                                    }
                                } else {
                                    controller.placeMenu(new LauncherItemHolder(menuActivity, false, false, controller.homeScreen, new MenuCallback((byte) 24)).buildAppMenu(viewItem), rect);
                                    target.setMenuAnchor(view);
                                }
                            }
                        }
                    }
                    // Drag arming uses the host's last recorded touch point, not the long-clicked
                    // view's position. It is skipped while a drag is already running or when the
                    // item is empty.
                    DragController2 dragController = homeScreenView2.dragController;
                    float touchX = homeScreenView2.lastTouchX;
                    float touchY = homeScreenView2.lastTouchY;
                    if (!dragController.isDragging() && !homeItem.isEmpty()) {
                        dragController.dragItem = homeItem;
                        dragController.dragView = view;
                        dragController.startX = touchX;
                        dragController.startY = touchY;
                        dragController.sourceContainer = homeItem.parentFolder;
                        // moved and dropped are reset so the new drag does not inherit state from
                        // the previous one.
                        dragController.moved = false;
                        dragController.dragSetting = LauncherPrefs.readDragSetting(dragController.host.getContext());
                        dragController.dropped = false;
                        // Paging is disabled and the parent is told not to intercept touches, so
                        // the following move events reach this host instead of scrolling pages.
                        PagerOwner pagerOwner = dragController.pagerOwner;
                        if (pagerOwner != null) {
                            CustomViewPager pager = pagerOwner.getViewPager();
                            if (pager != null) {
                                pager.setPagingEnabled(false);
                            }
                        }
                        ViewParent parent = homeScreenView2.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    // Consumes the long click for any non-null item, even when neither a menu nor
                    // a drag was started.
                    return true;
                }
                break;
            default:
                FolderWindow folderWindow = (FolderWindow) host;
                ItemView itemView = (ItemView) view;
                HomeItem folderItem = itemView.getItem();
                // No drag starts while the folder window is closing.
                if (folderItem != null && !folderWindow.closing) {
                    int[] itemLocation = new int[2];
                    int[] windowLocation = new int[2];
                    itemView.getLocationOnScreen(itemLocation);
                    folderWindow.getLocationOnScreen(windowLocation);
                    // The drag origin is the tile's position relative to the window, taken from
                    // screen coordinates: a tile at (300, 800) in a window at (100, 500) starts at
                    // (200, 300).
                    folderWindow.dragHandler.startDrag(folderItem, itemLocation[0] - windowLocation[0], itemLocation[1] - windowLocation[1]);
                    folderWindow.draggedItem = folderItem;
                    folderWindow.draggedView = (FolderTileView) itemView;
                    // dragging and outsideDrag start false for each new drag.
                    folderWindow.dragging = false;
                    folderWindow.outsideDrag = false;
                    // Keeps the parent from intercepting the touches that follow.
                    ViewParent parent = folderWindow.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    handled = true;
                }
                return handled;
        }
        return false;
    }
}
