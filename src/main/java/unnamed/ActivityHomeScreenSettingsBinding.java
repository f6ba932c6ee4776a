/*
 * Looks up every view of the home screen settings screen once by id and keeps each in a final
 * field, so the activity reaches them through fields instead of repeated findViewById calls. Rows,
 * value texts and toggles are separate fields, so a row's click target and its displayed value can
 * be handled apart.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.roshan.apps.neon.R;

/**
 * Views of the home screen settings layout (activity_home_screen_settings).
 */
public final class ActivityHomeScreenSettingsBinding {
    public final View root;
    public final View back;
    public final ImageView previewImage;
    public final ViewGroup previewSlots;
    public final View previewSearch;
    public final View gridSizeRow;
    public final TextView gridSizeValue;
    public final View appGridRow;
    public final TextView appGridValue;
    public final CompoundButton appsButtonToggle;
    public final CompoundButton lockLayoutToggle;
    public final CompoundButton shortcutToggle;
    public final CompoundButton badgesToggle;
    public final View badgeStyleRow;
    public final TextView badgeStyleValue;
    public final View swipeDownOption;
    public final CompoundButton swipeDownSwitch;
    public final CompoundButton rotateToggle;
    public final CompoundButton labelsToggle;
    public final CompoundButton searchBarToggle;

    /**
     * No lookup is null-checked, so an id missing from root leaves its field null. A view whose
     * class does not match its field type fails here with a ClassCastException.
     */
    public ActivityHomeScreenSettingsBinding(View root) {
        this.root = root;
        this.back = root.findViewById(R.id.hs_back);
        this.previewImage = root.findViewById(R.id.hs_preview_image);
        this.previewSlots = root.findViewById(R.id.hs_preview_slots);
        this.previewSearch = root.findViewById(R.id.hs_preview_search);
        this.gridSizeRow = root.findViewById(R.id.hs_grid_size_row);
        this.gridSizeValue = root.findViewById(R.id.hs_grid_size_value);
        this.appGridRow = root.findViewById(R.id.hs_app_grid_row);
        this.appGridValue = root.findViewById(R.id.hs_app_grid_value);
        // Toggles are typed as CompoundButton, so either a switch or a checkbox in the layout
        // fits.
        this.appsButtonToggle = root.findViewById(R.id.hs_apps_button_toggle);
        this.lockLayoutToggle = root.findViewById(R.id.hs_lock_layout_toggle);
        this.shortcutToggle = root.findViewById(R.id.hs_shortcut_toggle);
        this.badgesToggle = root.findViewById(R.id.hs_badges_toggle);
        this.badgeStyleRow = root.findViewById(R.id.hs_badge_style_row);
        this.badgeStyleValue = root.findViewById(R.id.hs_badge_style_value);
        this.swipeDownOption = root.findViewById(R.id.hs_swipe_down_row);
        this.swipeDownSwitch = root.findViewById(R.id.hs_swipe_down_toggle);
        this.rotateToggle = root.findViewById(R.id.hs_rotate_toggle);
        this.labelsToggle = root.findViewById(R.id.hs_labels_toggle);
        this.searchBarToggle = root.findViewById(R.id.hs_search_bar_toggle);
    }

    public static ActivityHomeScreenSettingsBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the caller must attach root
        // itself, for example through setContentView. The root's layout params from the XML take
        // effect only once it is attached.
        return new ActivityHomeScreenSettingsBinding(inflater.inflate(R.layout.activity_home_screen_settings, null, false));
    }
}
