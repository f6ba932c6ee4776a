/*
 * Routes a view click to one of fifteen branches chosen by the kind byte: kinds 0 to 13 each have
 * a case, and any other value falls to the default calendar-widget branch. Each branch casts the
 * stored target to the type it needs, so a listener built with a mismatched target and kind fails
 * with ClassCastException only when it is clicked. The branches include clearing a search field,
 * opening the app drawer, resolving which folder cell was tapped, toggling password masking,
 * resetting the applied theme and opening weather settings. Apart from its two final fields, the
 * listener keeps no state.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.ThemesActivity;
import com.mh.xiaomilauncher.activity.WeatherSettings;
import com.mh.xiaomilauncher.depth.DepthSettingsActivity;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.firebase.MarketObj;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 13 have their own case and every other value runs
     * the default branch.
     */
    public final byte kind;
    /**
     * Object the chosen branch acts on; its runtime type must match the cast in that branch, for
     * example SearchField for kind 0 or ThemesActivity for kind 13.
     */
    public final Object target;

    public ActionClickListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        ThreadPoolExecutor executor;
        EditText editText;
        Intent intent;
        int i;
        SharedPreferences.Editor editor;
        Context context;
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // Does nothing if the search field has no input view.
                editText = ((SearchField) target).input;
                if (editText == null) {
                    return;
                }

                Editable editable = editText.getText();
                // Focus is handed back to the input only when the clicked view itself has focus.
                if (!view.hasFocus()) {
                } else {
                    ((SearchField) target).input.requestFocus();
                }

                // The text is cleared in place, and onCleared is called afterwards so it runs once
                // the field is already empty.
                if (editable != null) {
                    editable.clear();
                }

                ((SearchField) target).onCleared();
                return;
            }
            case 1: {
                executor = DepthSettingsActivity.backgroundExecutor;
                ((IndexListener) target).onIndexChanged(0);
                return;
            }
            case 2: {
                executor = DepthSettingsActivity.backgroundExecutor;
                ((Toggle) target).toggle();
                return;
            }
            case 3: {
                ((PopupMenuHolder) target).close();
                return;
            }
            case 4: {
                Object lock = HomeDock.APPS_BUTTON_TAG;
                // The drawer opens only when the dock has a host, and that host is cast to
                // LauncherActions, so it must be of that type.
                DockGestureTarget dockGestureTarget = ((HomeDock) target).host;
                if (dockGestureTarget != null) {
                    ((LauncherActions) dockGestureTarget).showAppDrawer();
                }

                return;
            }
            case 5: {
                HomeScreenView homeScreen = (HomeScreenView) target;
                ConcurrentHashMap.KeySetView pinned = HomeScreenView.pinnedIds;
                // The clicked view must be the FolderTileView whose item is being opened; a tile
                // with no item, or a screen with no callbacks, ends the click.
                FolderTileView tile = (FolderTileView) view;
                HomeItem item = tile.getItem();
                if (item == null) {
                    return;
                }

                if (homeScreen.callbacks == null) {
                    return;
                }

                // The last touch position is read and then reset to NaN, so a later click with no
                // new touch cannot reuse an old position.
                float f = tile.touchX;
                float f0 = tile.touchY;
                tile.touchX = Float.NaN;
                tile.touchY = Float.NaN;
                HomeItem selected = null;
                // For a folder tile with a recorded touch, hitTestCell maps the point inside
                // folderBounds to a preview cell index: index 2 picks the third preview tile,
                // while a negative or out-of-range index, or a missing preview, leaves selected
                // null.
                if (tile.isFolder && tile.item != null && !Float.isNaN(f) && !Float.isNaN(f0)) {
                    FolderPreview folderPreview = tile.item.cachedIcon;
                    int i0 = IconGridLayout.hitTestCell(tile.folderBounds, f, f0);
                    if (folderPreview != null) {
                        List items = (List) folderPreview.tiles;
                        if (i0 >= 0 && i0 < items.size()) {
                            selected = (HomeItem) items.get(i0);
                        }
                    }
                }

                // Fall back to the tile's own item when no cell inside the folder was hit.
                homeScreen.callbacks.onItemSelected(selected != null ? selected : item);
                return;
            }
            case 6: {
                ((ActionHandler) target).dismiss(true);
                return;
            }
            case 7: {
                // Dismisses the dialog held by the DialogHolder through FileUtils.
                FileUtils.dismissDialog((Dialog) ((DialogHolder) target).dialog);
                return;
            }
            case 8: {
                ((EditText) target).setText((CharSequence) "");
                return;
            }
            case 9: {
                ((ClickDelegate) target).onClick(view);
                return;
            }
            case 10: {
                ((ShortcutMenuPopup) target).onInfoClick.run();
                Runnable runnable = ((ShortcutMenuPopup) target).onDismiss;
                if (runnable == null) {
                    return;
                }

                runnable.run();
                return;
            }
            case 11: {
                TextView textView = ((PasswordToggle) target).textView;
                if (textView == null) {
                    return;
                }

                // The caret position is saved so it can be put back after the transformation
                // method is swapped; a negative value is not restored.
                int i1 = textView.getSelectionEnd();
                if (((PasswordToggle) target).textView == null) {
                    i = 0;
                } else {
                    // i is 1 when the text is currently masked, so the branch below unmasks it;
                    // when i is 0 it applies masking.
                    i = ((PasswordToggle) target).textView.getTransformationMethod() instanceof PasswordTransformationMethod ? 1 : 0;
                }

                if (i != 0) {
                    ((PasswordToggle) target).textView.setTransformationMethod(null);
                } else {
                    ((PasswordToggle) target).textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                if (i1 >= 0) {
                    ((PasswordToggle) target).textView.setSelection(i1);
                }

                ((PasswordToggle) target).refresh();
                return;
            }
            case 12: {
                ((PremiumFeaturesDialog) target).completePurchase("restore_purchase", "");
                return;
            }
            case 13: {
                int currentTab = ThemesActivity.INITIAL_TAB;
                // The reset runs only when the pager is on its first page; on any other page the
                // click does nothing.
                if (!(((ThemesActivity) target).pager.getCurrentItem() != 0)) {
                    // Removes every locally applied clock, widget, icon pack and theme key from
                    // theme_prefs, so that no local override stays in place.
                    editor = ((ThemesActivity) target).getSharedPreferences("theme_prefs", 0).edit();
                    editor.remove("local_clock_bg");
                    editor.remove("local_clock_hour");
                    editor.remove("local_clock_minute");
                    editor.remove("local_clock_second");
                    editor.remove("show_date");
                    editor.remove("widget_text_color");
                    editor.remove("widget_bg1");
                    editor.remove("widget_bg2");
                    editor.remove("widget_empty");
                    editor.remove("widget_fill");
                    editor.remove("widget_back_path");
                    // The three cache fields are cleared together under the ThemeCache class lock,
                    // so code that synchronizes on the same lock never sees some fields cleared
                    // and others not.
                    synchronized (ThemeCache.class) {
                        ThemeCache.cachedTheme = null;
                        ThemeCache.cachedTimestamp = 0L;
                        ThemeCache.cachedIcons = null;
                    }
                    editor.remove("applied_local_icon_pack_id");
                    editor.remove("applied_local_theme_id");
                    editor.apply();
                    // setResult with -1, which is Activity.RESULT_OK, and isApplyDefaultTheme
                    // reports the reset to the caller, and then the root view plays a circular
                    // reveal from offsetX and offsetY.
                    intent = new Intent();
                    intent.putExtra("isApplyDefaultTheme", true);
                    ((ThemesActivity) target).setResult(-1, intent);
                    FileUtils.circularRevealView(((ThemesActivity) target).context, (LinearLayout) ((ThemesActivity) target).binding.root, ((ThemesActivity) target).offsetX, ((ThemesActivity) target).offsetY);
                    return;
                }

                return;
            }
            default: {
                // Weather settings open only from a live Activity: a non-Activity context, or an
                // activity that is finishing or destroyed, is ignored.
                context = ((CalendarSmallWidget) target).context;
                if (context instanceof Activity) {
                } else {
                    return;
                }

                if (((Activity) context).isFinishing()) {
                } else {
                    if (!((Activity) context).isDestroyed()) {
                        // The screen is started with startActivityForResult and request code 53,
                        // so the reply can be matched in onActivityResult.
                        Intent intent0 = new Intent((Context) context, WeatherSettings.class);
                        intent0.putExtra("fetch_now", true);

                        // The context is cast to MainActivity to read its weather keys; if that
                        // cast or the key lookup throws a RuntimeException, the intent is still
                        // launched, just without weather_keys.
                        try {
                            MarketObj obj = ((MainActivity) context).marketItem;
                            if (obj != null && obj.getKeys() != null) {
                                intent0.putExtra("weather_keys", obj.getKeys().getWeather_keys());
                            }
                        } catch (RuntimeException ignored) {
                        }

                        ((Activity) context).startActivityForResult(intent0, 53);
                        return;
                    }
                }

                return;
            }
        }
    }
}
