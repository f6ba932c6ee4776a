/*
 * Handles several launcher clicks with one listener class, choosing the work by the action byte
 * given at construction. The actions are: open the panel sheet, show the drawer options popup,
 * open notification settings, offer a sheet of controls to add to the quick panel, reset the panel
 * layout, or leave edit mode. Every branch works on the MainActivity held by the listener. Two
 * static lookups map a control key to its string and drawable resources, and fall back to the
 * brightness tile for any key they do not recognise.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class MainActivityClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch. Values 0 to 4 each have their own work.
     */
    public final byte action;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, byte b) {
        this.action = b;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.action;
        MainActivity mainActivity = this.activity;
        switch (b) {
            // Marks the panel as requested and turns drag mode on, shows the root layout and
            // expands the bottom sheet; 3 is BottomSheetBehavior.STATE_EXPANDED.
            case 0:
                boolean z = MainActivity.adsRemoved;
                mainActivity.panelRequested = true;
                mainActivity.isDragMode = true;
                mainActivity.rootLayout.setVisibility(View.VISIBLE);
                mainActivity.bottomSheetBehavior.setState(3);
                break;
            case 1:
                boolean z2 = MainActivity.adsRemoved;
                // The keyboard is hidden and any earlier popup is dismissed before the new one is
                // built.
                FileUtils.hideKeyboard(mainActivity.mainActivity, mainActivity.searchInput);
                ListUtil.dismissPopup();
                LinearLayout popupContentLayout = new LinearLayout(mainActivity);
                // Orientation 1 is vertical, so the menu items stack. The padding uses the medium
                // margin at the sides and the normal margin above and below.
                popupContentLayout.setOrientation(1);
                int normalMargin = mainActivity.getResources().getDimensionPixelSize(R.dimen.normal_margin);
                int mediumMargin = mainActivity.getResources().getDimensionPixelSize(R.dimen.medium_margin);
                popupContentLayout.setPadding(mediumMargin, normalMargin, mediumMargin, normalMargin);
                ScrollView scrollView = new ScrollView(mainActivity);
                scrollView.setBackgroundResource(R.drawable.search_widget_bg);
                scrollView.setClipToOutline(true);
                scrollView.setVerticalScrollBarEnabled(false);
                // Overscroll mode 2 is OVER_SCROLL_NEVER. The scroll view and the popup get the
                // same elevation.
                scrollView.setOverScrollMode(2);
                float elevation = mainActivity.getResources().getDimension(R.dimen.blur_size_click_shadow);
                scrollView.setElevation(elevation);
                scrollView.addView(popupContentLayout, new ViewGroup.LayoutParams(-1, -2));
                // The popup is drawer_menu_width wide, wraps its content in height and is
                // focusable, so with outside touch enabled a tap outside dismisses it.
                PopupWindow popupWindow = new PopupWindow(scrollView,
                        mainActivity.getResources().getDimensionPixelSize(R.dimen.drawer_menu_width), -2, true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setElevation(elevation);
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.setOnDismissListener(new PopupDismissListener(popupWindow, view, mainActivity));
                // Four entries are added in display order: sort, hidden apps, then two settings
                // entries. The listener byte tells each handler which action to run.
                ListUtil.addMenuItem(mainActivity, popupContentLayout, R.string.drawer_sort, new MenuItemClickListener(popupWindow, mainActivity, (byte) 1));
                ListUtil.addMenuItem(mainActivity, popupContentLayout, R.string.hidden_apps, new MenuItemClickListener(popupWindow, mainActivity, (byte) 0));
                ListUtil.addMenuItem(mainActivity, popupContentLayout, R.string.launcher_settings, new SettingsMenuClickListener(popupWindow, mainActivity, view, (byte) 0));
                ListUtil.addMenuItem(mainActivity, popupContentLayout, R.string.settings_launcher, new SettingsMenuClickListener(popupWindow, mainActivity, view, (byte) 1));
                // The popup is stored both in ListUtil.controlCenterPopup and as a weak reference
                // in FileUtils.popupRef.
                ListUtil.controlCenterPopup = popupWindow;
                FileUtils.popupRef = new WeakReference<>(popupWindow);
                // Gravity 8388613 is Gravity.END, so the popup aligns to the end edge of the
                // clicked view with no offset.
                popupWindow.showAsDropDown(view, 0, 0, 8388613);
                break;
            case 2:
                boolean z3 = MainActivity.adsRemoved;
                // The notification settings action is passed before the general settings action,
                // and scrolling stops once the call returns.
                FileUtils.startFirstAvailableActivity(mainActivity, "android.settings.NOTIFICATION_SETTINGS", "android.settings.SETTINGS");
                mainActivity.stopScroll();
                break;
            case 3:
                boolean z4 = MainActivity.adsRemoved;
                MainActivity activity = this.activity;
                ArrayList<String> arrayList = activity.folderItems;
                // The sheet opens only when at least one control is left to add, the panel grid
                // exists and dragging is enabled; otherwise the click does nothing.
                if (!arrayList.isEmpty() && activity.panelGrid != null && activity.dragEnabled) {
                    BottomSheetDialog sheetDialog = new BottomSheetDialog(activity, R.style.WidgetPickerSheet);
                    View inflate = LayoutInflater.from(activity).inflate(R.layout.panel_add_sheet, (ViewGroup) null, false);
                    LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.panel_add_rows);
                    // Rows are built from a copy of folderItems, so the loop sees the list as it
                    // was when the sheet opened.
                    Iterator<String> it = new ArrayList<>(arrayList).iterator();
                    while (it.hasNext()) {
                        String next = it.next();
                        View inflate2 = LayoutInflater.from(activity).inflate(R.layout.panel_add_row, (ViewGroup) linearLayout, false);
                        int i = controlLabel(next);
                        String string = activity.getString(i);
                        // For the key wifi, the description reads the panel_add_control text, a
                        // comma and a space, then the wifi label.
                        inflate2.setContentDescription(activity.getString(R.string.panel_add_control) + ", " + string);
                        ((TextView) inflate2.findViewById(R.id.panel_add_name)).setText(string);
                        ImageView imageView = (ImageView) inflate2.findViewById(R.id.panel_add_icon);
                        int i2 = controlIcon(next);
                        imageView.setImageResource(i2);
                        inflate2.setOnClickListener(new ClickHandler3(activity, next, linearLayout, inflate2, sheetDialog));
                        // The control key is stored on the row under the panel_add_name id, so
                        // code that walks the rows can tell which control each row adds.
                        inflate2.setTag(R.id.panel_add_name, next);
                        linearLayout.addView(inflate2);
                    }
                    // Runs only after every row is in the layout, so it sees the full list.
                    activity.updatePanelItemStates(linearLayout);
                    sheetDialog.setContentView(inflate);
                    sheetDialog.setOnDismissListener(new ActivityDismissListener(activity, (byte) 1));
                    sheetDialog.show();
                    break;
                }
                break;
            case 4:
                boolean z5 = MainActivity.adsRemoved;
                ArrayList<String> arrayList2 = mainActivity.folderItems;
                WallpaperHelper wallpaperHelper = mainActivity.panelItemsManager;
                // A reset needs both the items manager and the grid; if either is missing, the
                // click does nothing.
                if (wallpaperHelper != null && mainActivity.panelGrid != null) {
                    ((ArrayList) wallpaperHelper.items).clear();
                    ((Context) wallpaperHelper.context).getSharedPreferences("quick_panel", 0).edit().remove("layout_v1").apply();
                    // loadLayout runs only after the manager's items are cleared and the layout_v1
                    // entry is removed from the quick_panel preferences.
                    PanelLayout layout = mainActivity.panelItemsManager.loadLayout();
                    // folderItems is refilled in place with the layout's available controls,
                    // keeping the same list object, and the grid is given the layout's tiles.
                    arrayList2.clear();
                    arrayList2.addAll(layout.availableControls);
                    mainActivity.panelGrid.setItems(layout.tiles);
                    mainActivity.updateViewVisibility();
                    break;
                }
                break;
            default:
                // Any action byte outside 0 to 4 ends edit mode.
                boolean z6 = MainActivity.adsRemoved;
                mainActivity.setEditMode(false);
                break;
        }
    }

    /** The label of a control key, as the add-control sheet shows it; the panel tiles show the same. */
    public static int controlLabel(String next) {
        int i;
        // The switch on hashCode narrows the key to one case, and equals then confirms it, since
        // different strings can share a hash. A confirmed match gives that control's label. A
        // failed check, an unknown key and brightness itself all give tile_brightness. For
        // example, wifi hashes to 3649301, passes equals and yields R.string.wifi, while settings
        // yields R.string.system_settings.
        switch (next.hashCode()) {
            case -1529105743:
                if (next.equals("wallpapers")) {
                    i = R.string.wallpapers;
                    break;
                }
                i = R.string.tile_brightness;
                break;
            case -1183073498:
                if (next.equals("flashlight")) {
                    i = R.string.flashlight;
                    break;
                }
                i = R.string.tile_brightness;
                break;
            case -925180581:
                if (next.equals("rotate")) {
                    i = R.string.rotate;
                    break;
                }
                i = R.string.tile_brightness;
                break;
            case -677011630:
                if (next.equals("airplane")) {
                    i = R.string.airplane;
                    break;
                }
                i = R.string.tile_brightness;
                break;
            case 3076010:
                if (next.equals("data")) {
                    i = R.string.data;
                    break;
                }
                i = R.string.tile_brightness;
                break;
            case 3649301:
                if (next.equals("wifi")) {
                    i = R.string.wifi;
                    break;
                }
                i = R.string.tile_brightness;
                break;
            case 109627663:
                if (next.equals("sound")) {
                    i = R.string.sound;
                    break;
                }
                i = R.string.tile_brightness;
                break;
            case 392597729:
                if (next.equals("auto_brightness")) {
                    i = R.string.tile_auto_brightness;
                    break;
                }
                i = R.string.tile_brightness;
                break;
            case 648162385:
                // brightness needs no check, because its label is the same as the fallback; the
                // equals result is not used.
                next.equals("brightness");
                i = R.string.tile_brightness;
                break;
            case 1099603663:
                if (next.equals("hotspot")) {
                    i = R.string.hotspot;
                    break;
                }
                i = R.string.tile_brightness;
                break;
            case 1434631203:
                if (next.equals("settings")) {
                    i = R.string.system_settings;
                    break;
                }
                i = R.string.tile_brightness;
                break;
            case 1901043637:
                if (next.equals("location")) {
                    i = R.string.location;
                    break;
                }
                i = R.string.tile_brightness;
                break;
            case 1968882350:
                if (next.equals("bluetooth")) {
                    i = R.string.bluetooth;
                    break;
                }
                i = R.string.tile_brightness;
                break;
            default:
                i = R.string.tile_brightness;
                break;
        }
        return i;
    }

    /** The icon of a control key, as the add-control sheet shows it; the panel tiles show the same. */
    public static int controlIcon(String next) {
        int i2;
        // Uses the same hash-then-equals lookup as controlLabel over the same thirteen keys. A
        // match gives that control's drawable; anything else, brightness included, gives
        // brightness_seekbar_icon. For example, auto_brightness gives ic_brightness_on.
        switch (next.hashCode()) {
            case -1529105743:
                if (next.equals("wallpapers")) {
                    i2 = R.drawable.ic_background;
                    break;
                }
                i2 = R.drawable.brightness_seekbar_icon;
                break;
            case -1183073498:
                if (next.equals("flashlight")) {
                    i2 = R.drawable.ic_flashlight_on;
                    break;
                }
                i2 = R.drawable.brightness_seekbar_icon;
                break;
            case -925180581:
                if (next.equals("rotate")) {
                    i2 = R.drawable.ic_rotation_on;
                    break;
                }
                i2 = R.drawable.brightness_seekbar_icon;
                break;
            case -677011630:
                if (next.equals("airplane")) {
                    i2 = R.drawable.ic_airplane_on;
                    break;
                }
                i2 = R.drawable.brightness_seekbar_icon;
                break;
            case 3076010:
                if (next.equals("data")) {
                    i2 = R.drawable.ic_mobile_data_on;
                    break;
                }
                i2 = R.drawable.brightness_seekbar_icon;
                break;
            case 3649301:
                if (next.equals("wifi")) {
                    i2 = R.drawable.ic_wifi_on;
                    break;
                }
                i2 = R.drawable.brightness_seekbar_icon;
                break;
            case 109627663:
                if (next.equals("sound")) {
                    i2 = R.drawable.ic_sound;
                    break;
                }
                i2 = R.drawable.brightness_seekbar_icon;
                break;
            case 392597729:
                if (next.equals("auto_brightness")) {
                    i2 = R.drawable.ic_brightness_on;
                    break;
                }
                i2 = R.drawable.brightness_seekbar_icon;
                break;
            case 648162385:
                next.equals("brightness");
                i2 = R.drawable.brightness_seekbar_icon;
                break;
            case 1099603663:
                if (next.equals("hotspot")) {
                    i2 = R.drawable.ic_hotspot_on;
                    break;
                }
                i2 = R.drawable.brightness_seekbar_icon;
                break;
            case 1434631203:
                if (next.equals("settings")) {
                    i2 = R.drawable.ic_system_settings;
                    break;
                }
                i2 = R.drawable.brightness_seekbar_icon;
                break;
            case 1901043637:
                if (next.equals("location")) {
                    i2 = R.drawable.ic_location_on;
                    break;
                }
                i2 = R.drawable.brightness_seekbar_icon;
                break;
            case 1968882350:
                if (next.equals("bluetooth")) {
                    i2 = R.drawable.ic_bluetooth_on;
                    break;
                }
                i2 = R.drawable.brightness_seekbar_icon;
                break;
            default:
                i2 = R.drawable.brightness_seekbar_icon;
                break;
        }
        return i2;
    }
}
