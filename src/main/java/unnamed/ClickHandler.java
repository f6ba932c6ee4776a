/*
 * A single click listener serves many unrelated targets. kind picks a branch in onClick, and first
 * and second carry the two objects that branch casts and works on. Each kind therefore expects a
 * fixed pair of types, and a wrong pair fails with ClassCastException at click time. The branches
 * open wallpaper details or downloads, app settings pages, PIN setup, menus, dialogs and file
 * explorer places. They also launch apps, dismiss notification groups, pick apps for hiding or
 * adding, and open widget-picker dialogs. Results are written back into the adapters, activities
 * and holders passed in.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.CustomiseActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.WallpaperDetailActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.Notification;
import com.mh.xiaomilauncher.model.NotificationRow;
import com.mh.xiaomilauncher.model.WallpaperItem;
import com.mh.xiaomilauncher.model.WidgetModel;
import com.roshan.apps.neon.R;

import desktop.widgets.SearchBarLayout;

import java.util.ArrayList;
import java.util.HashSet;

public final class ClickHandler implements View.OnClickListener {
    /**
     * These are the two operands of the chosen branch; their runtime types depend on kind.
     */
    public final Object first;
    public final Object second;
    public final byte kind;
    /**
     * kind should match a case label in onClick. Cases 0 through 17 are handled, and any other
     * value falls to the widget-picker default branch.
     */
    public ClickHandler(Object first, Object second, byte kind) {
        this.kind = kind; this.first = first; this.second = second;
    }
    /**
     * The int argument is ignored. This constructor always builds a kind 16 handler, which opens a
     * wallpaper from a theme list.
     */
    public ClickHandler(ThemeContentAdapter adapter, WallpaperItem item, int kind) {
        this.kind = 16; this.first = adapter; this.second = item;
    }
    @Override public final void onClick(View view) {
        final byte k = kind;
        final Object t = first;
        final Object x = second;
        switch (k) {
            // first is the wallpaper detail screen and second is its image view. When
            // Analytics.requiresPurchase reports that this item needs a purchase, judged from its
            // paid flag and id, a purchase popup is shown with a ViewAction bound to the image
            // view. Otherwise the image at imageUrl is downloaded, and a null imageUrl makes the
            // click do nothing.
            case 17: {
                final WallpaperDetailActivity activity = (WallpaperDetailActivity) t;
                ImageView imageView = (ImageView) x;
                WallpaperItem wallpaperItem = activity.item;
                if (Analytics.requiresPurchase(activity, "Wallpapers", wallpaperItem.isPaid, wallpaperItem.id)) {
                    PopupDismisser inAppPurchaseManager = new PopupDismisser(activity, "Wallpapers", activity.item.id, activity.item.title, new ViewAction(imageView, (byte) 1));
                    inAppPurchaseManager.show();
                } else if (activity.imageUrl != null) {
                    new ImageDownloadTask(activity, (byte) 0).execute(new String[]{activity.imageUrl});
                }
                return;
            }
            // A WallpaperCallback stored in the adapter's state takes over the click. Without one,
            // WallpaperDetailActivity is started with the url, title and id, the whole item
            // serialised by Gson under item_json, and the type Wallpapers.
            case 16: {
                final ThemeContentAdapter contentAdapter = (ThemeContentAdapter) t;
                final WallpaperItem wallpaper = (WallpaperItem) x;
                final Context context = contentAdapter.context;
                final WallpaperCallback wallpaperCallback = (WallpaperCallback) contentAdapter.state;
                if (wallpaperCallback != null) {
                    wallpaperCallback.onWallpaperClick(wallpaper);
                } else {
                    Intent intent = new Intent(context, WallpaperDetailActivity.class);
                    intent.putExtra("url", wallpaper.imageUrl);
                    intent.putExtra("title", wallpaper.title);
                    intent.putExtra("wallpaper_id", wallpaper.id);
                    intent.putExtra("item_json", new Gson().toJson(wallpaper));
                    intent.putExtra("type", "Wallpapers");
                    context.startActivity(intent);
                }
                return;
            }
            case 15: {
                StartMenuGridAdapter gridAdapter = (StartMenuGridAdapter) t;
                ItemViewHolder viewHolder = (ItemViewHolder) x;
                ArrayList list = gridAdapter.apps;
                int position = viewHolder.getAdapterPosition();
                // The bounds check drops clicks from a holder that is no longer bound, which
                // RecyclerView reports as -1, and from a list that has shrunk since binding.
                if (position >= 0 && position < list.size()) {
                    AppDetail detail = (AppDetail) list.get(position);
                    Activity context = gridAdapter.activity;
                    // The system app details page for the package is tried first. If that launch
                    // throws, the general manage-applications screen is tried, and if that also
                    // throws, the click is dropped silently.
                    try {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + detail.pkg));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        try {
                            context.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                        } catch (Exception ignored) {
                        }
                    }
                }
                return;
            }
            // The wrapped listener in second runs first, and only afterwards is the holder's state
            // set to 1.
            case 14: {
                final ClickActionHolder holder = (ClickActionHolder) t;
                ((View.OnClickListener) x).onClick(view);
                holder.setState(1);
                return;
            }
            // This handles the confirm button of the PIN dialog. Any mode other than set_pin or
            // change_pin does nothing and leaves the dialog open.
            case 13: {
                PinDialogHolder pinDialogHolder = (PinDialogHolder) t;
                final AlertDialog alertDialog = (AlertDialog) x;
                Activity activity2 = (Activity) pinDialogHolder.activity;
                String mode = (String) pinDialogHolder.mode;
                if ("set_pin".equals(mode) || "change_pin".equals(mode)) {
                    // Errors from a previous attempt are cleared first, so only the current
                    // failure is shown.
                    Analytics.clearError((TextInputLayout) pinDialogHolder.oldPinLayout);
                    Analytics.clearError((TextInputLayout) pinDialogHolder.newPinLayout);
                    Analytics.clearError((TextInputLayout) pinDialogHolder.confirmPinLayout);
                    boolean changePin = "change_pin".equals(mode);
                    String pin = ((EditText) pinDialogHolder.oldPinInput).getText().toString();
                    String newPin = ((EditText) pinDialogHolder.newPinInput).getText().toString();
                    String confPin = ((EditText) pinDialogHolder.confirmPinInput).getText().toString();

                    // The checks run in this order, and only the first failure is shown: empty old
                    // PIN (change mode only), empty new PIN, empty confirmation, old PIN different
                    // from the saved one, then new PIN and confirmation differing. For example,
                    // change_pin with old 1111 against a saved 2222, and new and confirm both
                    // 3333, marks the old field with incorrect_old_pin. A mismatch uses
                    // new_pin_mismatch in change mode and pin_mismatch in set mode.
                    if (changePin && pin.isEmpty()) {
                        Analytics.showError((TextInputLayout) pinDialogHolder.oldPinLayout, activity2.getString(R.string.field_empty));
                    } else if (newPin.isEmpty()) {
                        Analytics.showError((TextInputLayout) pinDialogHolder.newPinLayout, activity2.getString(R.string.field_empty));
                    } else if (confPin.isEmpty()) {
                        Analytics.showError((TextInputLayout) pinDialogHolder.confirmPinLayout, activity2.getString(R.string.field_empty));
                    } else if (changePin && !pin.equals(SettingsUtils.getSavedPin(activity2))) {
                        Analytics.showError((TextInputLayout) pinDialogHolder.oldPinLayout, activity2.getString(R.string.incorrect_old_pin));
                    } else if (!newPin.equals(confPin)) {
                        Analytics.showError((TextInputLayout) pinDialogHolder.confirmPinLayout, activity2.getString(changePin ? R.string.new_pin_mismatch : R.string.pin_mismatch));
                    } else {
                        // The new PIN is saved under hideAppPin with apply, which returns before
                        // the write reaches storage.
                        String newPassword = ((EditText) pinDialogHolder.newPinInput).getText().toString();
                        SharedPreferences prefs = AppPrefs.getAppPreferences(activity2.getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("hideAppPin", newPassword);
                        editor.apply();
                        // Toasts are skipped while the activity is finishing or destroyed. Only
                        // set_pin notifies the listener to refresh; change_pin shows a toast only.
                        if (mode.equals("set_pin")) {
                            if (!activity2.isFinishing() && !activity2.isDestroyed()) {
                                ToastUtil.makeText(activity2, R.string.pin_set_up, 0).show();
                            }
                            Closeable2 listener = (Closeable2) pinDialogHolder.listener;
                            if (listener != null) {
                                listener.refresh();
                            }
                        } else if (!activity2.isFinishing() && !activity2.isDestroyed()) {
                            ToastUtil.makeText(activity2, R.string.pin_updated, 0).show();
                        }
                        EditText editText = (EditText) pinDialogHolder.newPinInput;
                        // The soft keyboard is hidden from the input's window before cancelDialog
                        // closes the dialog.
                        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        }
                        FileUtils.cancelDialog(alertDialog);
                    }
                }
                return;
            }
            case 12: {
                final SearchBarLayout searchBar2 = (SearchBarLayout) t;
                MainActivity activity = (MainActivity) x;
                // Calls startSwell on the search bar for the main activity, passing a
                // MainActivityCallback bound to the same activity.
                searchBar2.startSwell(activity, new MainActivityCallback(activity, (byte) 13));
                return;
            }
            case 11: {
                ShortcutMenuPopup shortcutMenuPopup = (ShortcutMenuPopup) t;
                MenuItem2 item = (MenuItem2) x;
                // The chosen item's action runs first, then the popup's onDismiss hook, which is
                // skipped when it is null.
                item.action.run();
                Runnable runnable = shortcutMenuPopup.onDismiss;
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
            case 10: {
                DialogHolder dialogHolder = (DialogHolder) t;
                DialogChoice choice = (DialogChoice) x;
                // The dialog holder's pair carries the dialog reference and the listener. The
                // listener receives the choice before the dialog is dismissed.
                android.util.Pair pair = dialogHolder.e;
                DialogRef ref = (DialogRef) pair.first;
                DialogListener listener = (DialogListener) pair.second;
                listener.onSelected(choice);
                FileUtils.dismissDialog((Dialog) ref.dialog);
                return;
            }
            case 9: {
                final ActionHandler actionHandler = (ActionHandler) t;
                final Runnable runnable = (Runnable) x;
                // dismiss(true) is called on the handler before the action runs.
                actionHandler.dismiss(true);
                runnable.run();
                return;
            }
            case 8: {
                Activity activity6 = (Activity) t;
                String path = (String) x;
                // Only a MainActivity that ActivityStateUtil does not report as unavailable
                // handles the click. The pager's current page is read on the click thread. The
                // work for path is then submitted to the shared DesktopUtils executor, together
                // with a CallbackHost built for the same activity and path.
                if (activity6 instanceof MainActivity) {
                    MainActivity activity = (MainActivity) activity6;
                    if (!ActivityStateUtil.isUnavailable(activity)) {
                        int currentPage = activity.pager.getCurrentItem();
                        CallbackHost callbackHost = new CallbackHost(activity, path, false);
                        DesktopUtils.executor.submit(new DispatchRunnable4(path, currentPage, activity, callbackHost));
                    }
                }
                break;
            }
            case 7: {
                final PopupWindow popupWindow = (PopupWindow) t;
                final PopupMenuItem item = (PopupMenuItem) x;
                // The popup is dismissed before the item's action runs.
                popupWindow.dismiss();
                item.action.run();
                return;
            }
            case 6: {
                final FileExplorerFragment explorerFragment = (FileExplorerFragment) t;
                final PathSegment pair = (PathSegment) x;
                // The explorer popup is dismissed before the segment's listener runs.
                explorerFragment.dismissPopup();
                pair.listener.run();
                return;
            }
            case 5: {
                final FileExplorerFragment explorerFragment = (FileExplorerFragment) t;
                String path = (String) x;
                // Navigates the explorer to the place given as path.
                explorerFragment.navigateToPlace(path);
                break;
            }
            case 4: {
                final DrawerController drawerController = (DrawerController) t;
                final AppDetail detail = (AppDetail) x;
                final MainActivity mainActivity = drawerController.owner.activity;
                // The app must still be in the activity's allApps2 list; a detail that is no
                // longer listed is ignored. A locked app goes through a DragTracker, started with
                // a fresh AppLaunchInfo copied from the detail's fields plus the index. Any other
                // app is launched directly by index.
                int index = mainActivity.allApps2.indexOf(detail);
                if (index >= 0) {
                    if (detail.isLocked) {
                        AppLaunchInfo info = new AppLaunchInfo(detail.userId, detail.label, true, detail.pkg, detail.activityInfoName, detail.isHidden, detail.isLocked, detail.isCurrentUser);
                        new DragTracker(mainActivity.mainActivity, info, index).start();
                    } else {
                        mainActivity.launchDetail(index);
                    }
                }
                return;
            }
            case 3: {
                CounterHolder counterHolder = (CounterHolder) t;
                CompoundButton compoundButton = (CompoundButton) x;
                // The holder's counter moves by one in a direction set by the button's checked
                // state after the click.
                if (compoundButton.isChecked()) {
                    counterHolder.count--;
                } else {
                    counterHolder.count++;
                }
                return;
            }
            case 2: {
                final CustomiseTileAdapter customiseHolder = (CustomiseTileAdapter) t;
                final TileItem customiseItem = (TileItem) x;

                final CustomiseActivity customiseActivity = customiseHolder.activity;
                String label = customiseItem.label;
                // The tapped tile's label is applied as the selection in the customise screen.
                customiseActivity.applySelection(label);
                return;
            }
            case 1: {
                final NotificationAdapter adapter = (NotificationAdapter) t;
                final RecyclerView.ViewHolder entry = (RecyclerView.ViewHolder) x;
                // The adapter maps the holder to its notification group and returns null when
                // there is none, in which case the click is ignored. The whole row is removed,
                // each child's key is dropped from activeKeys, and updateItems then rebuilds the
                // list.
                NotificationGroup group = adapter.getItemAt(entry);
                if (group != null) {
                    final NotificationRow row = group.row;
                    adapter.rows.remove(row);
                    for (final Notification notification : row.children) {
                        adapter.activeKeys.remove(notification.key);
                    }
                    adapter.updateItems();
                }
                return;
            }
            case 0: {
                final AppListAdapter adapter = (AppListAdapter) t;
                final ItemHolder itemHolder = (ItemHolder) x;
                int position = itemHolder.position();
                // A position of -1 means the holder no longer has an item, so the click is
                // ignored.
                if (position != -1) {
                    final AppsListActivity activity2 = adapter.activity;
                    AppDetail clickedDetail = (AppDetail) adapter.items.get(position);
                    ArrayList displayList = activity2.filteredApps;
                    ArrayList fullAppList = activity2.allApps;
                    HashSet selected = activity2.selectedPackages;
                    // In hide mode, every entry in the full list that is the same object or shares
                    // the package and the isCurrentUser flag is set to the same new state. An app
                    // listed more than once therefore toggles as one, and each toggled entry still
                    // shown under the current filter is redrawn.
                    if (activity2.isHideApps) {
                        boolean newState = !clickedDetail.isSelected;
                        for (int i2 = 0; i2 < fullAppList.size(); i2++) {
                            AppDetail detail2 = (AppDetail) fullAppList.get(i2);
                            if (detail2 == clickedDetail || detail2.isCurrentUser == clickedDetail.isCurrentUser && detail2.pkg != null && detail2.pkg.equals(clickedDetail.pkg)) {
                                detail2.isSelected = newState;
                                int dispIdx = displayList.indexOf(detail2);
                                if (dispIdx >= 0) {
                                    activity2.adapter.refreshItem(dispIdx);
                                }
                            }
                        }
                        return;
                    }
                    // In pick mode, the app is returned to the caller and the screen finishes. A
                    // taskbar request with position -1 sends the caller's item name, the new label
                    // and isTaskBar. Every other request sends the position, the app's label and
                    // the section.
                    if (!activity2.isAddApps) {
                        Intent result = new Intent();
                        result.putExtra("userId", clickedDetail.userId);
                        result.putExtra("pkg", clickedDetail.pkg);
                        result.putExtra("activity_info", clickedDetail.activityInfoName);
                        result.putExtra("isLocked", clickedDetail.isLocked);
                        result.putExtra("isCurrentUser", clickedDetail.isCurrentUser);
                        if (activity2.position == -1 && activity2.isTaskBar) {
                            result.putExtra("name", activity2.itemName);
                            result.putExtra("new_app_name", clickedDetail.label);
                            result.putExtra("isTaskBar", true);
                        } else {
                            result.putExtra("position", activity2.position);
                            result.putExtra("name", clickedDetail.label);
                            result.putExtra("section", activity2.section);
                        }
                        FileUtils.hideKeyboard(activity2, activity2.searchField);
                        activity2.setResult(Activity.RESULT_OK, result);
                        activity2.finish();
                        return;
                    }
                    // Add mode toggles the app in the selected set, bounded by maxSelection. For
                    // example, with maxSelection 3 and three apps already chosen, a fourth tap
                    // only shows app_picker_room_left and changes nothing. With maxSelection 0,
                    // shortcut_limit_reached is shown instead.
                    if (clickedDetail.isSelected) {
                        clickedDetail.isSelected = false;
                        selected.remove(clickedDetail);
                    } else {
                        int maxAllowed = activity2.maxSelection;
                        if (selected.size() >= maxAllowed) {
                            String msg = maxAllowed == 0
                                    ? activity2.getString(R.string.shortcut_limit_reached)
                                    : activity2.getString(R.string.app_picker_room_left, maxAllowed);
                            ToastUtil.makeText(activity2, msg, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        clickedDetail.isSelected = true;
                        selected.add(clickedDetail);
                    }
                    // After a toggle, the row is redrawn only if the current filter shows it, and
                    // updateSelectionState then runs.
                    int dispIdx = displayList.indexOf(clickedDetail);
                    if (dispIdx >= 0) {
                        activity2.adapter.refreshItem(dispIdx);
                    }
                    activity2.updateSelectionState();
                }
                return;
            }
            // Widget picker groups open a dialog through the adapter's callbacks at childIndex.
            // childIndex stays 0 when there is no filter query or when the group title itself
            // matches.
            default: {
                final WidgetPickerAdapter pickerAdapter = (WidgetPickerAdapter) t;
                final AlertDialogBase entry = (AlertDialogBase) x;
                DialogOwner opener = pickerAdapter.callbacks;
                Context context = pickerAdapter.activity;
                // while searching, open the group at its first child that matches the query
                int childIndex = 0;
                if (!pickerAdapter.filterQuery.isEmpty()) {
                    // A non-null value is a WidgetCategory whose title and item names are string
                    // resource ids. A null value means entry.index selects a WidgetModel in
                    // appWidgets.
                    WidgetCategory section = (WidgetCategory) entry.value;
                    if (section != null) {
                        ArrayList sectionItems = section.widgets;
                        if (!pickerAdapter.matchesFilter(context.getString(section.titleRes))) {
                            // The first matching child wins. For example, query cam with a group
                            // title that does not match and items Clock then Camera gives
                            // childIndex 1. Each item's width field is used as the string resource
                            // id for matching.
                            for (int i2 = 0; i2 < sectionItems.size(); i2++) {
                                if (pickerAdapter.matchesFilter(context.getString(((ConfigSnapshot) sectionItems.get(i2)).width))) {
                                    childIndex = i2;
                                    break;
                                }
                            }
                        }
                    } else {
                        WidgetModel model = (WidgetModel) pickerAdapter.appWidgets.get(entry.index);
                        if (!pickerAdapter.matchesFilter(model.appName)) {
                            for (int i2 = 0; i2 < model.widgetItems.size(); i2++) {
                                if (pickerAdapter.matchesFilter(model.widgetItems.get(i2).label)) {
                                    childIndex = i2;
                                    break;
                                }
                            }
                        }
                    }
                }
                opener.showDialog(entry, childIndex);
                return;
            }
        }
    }
}
