/*
 * Finds each view of the launcher settings screen once by id and keeps it in a final field. Every
 * field is a plain View, so callers cast to the widget type they need.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.roshan.apps.neon.R;

/**
 * Views of the launcher settings layout (activity_launcher_settings).
 */
public final class ActivityLauncherSettingsBinding {
    public final View root;
    public final View scrollView;
    public final View settingsContainer;
    public final View firstSection;
    public final View largeTitle;
    public final View toolbarTitle;
    public final View toolbarDivider;
    public final View searchInput;
    public final View liveBlurRow;
    public final View liveBlurSummary;
    public final View liveBlurToggle;
    public final View iconGlowRow;
    public final View iconGlowToggle;
    public final View controlCenterToggle;

    public ActivityLauncherSettingsBinding(View root) {
        // No lookup is null-checked, so an id absent from this layout leaves its field null and
        // fails only at first use.
        this.root = root;
        this.scrollView = root.findViewById(R.id.settings_scroll);
        this.settingsContainer = root.findViewById(R.id.settings_container);
        this.firstSection = root.findViewById(R.id.first_section);
        this.largeTitle = root.findViewById(R.id.large_title);
        this.toolbarTitle = root.findViewById(R.id.toolbar_title);
        this.toolbarDivider = root.findViewById(R.id.toolbar_divider);
        this.searchInput = root.findViewById(R.id.settings_search);
        this.liveBlurRow = root.findViewById(R.id.live_blur_row);
        this.liveBlurSummary = root.findViewById(R.id.live_blur_summary);
        this.liveBlurToggle = root.findViewById(R.id.live_blur_toggle);
        this.iconGlowRow = root.findViewById(R.id.icon_glow_row);
        this.iconGlowToggle = root.findViewById(R.id.icon_glow_toggle);
        this.controlCenterToggle = root.findViewById(R.id.control_center_toggle);
    }

    public static ActivityLauncherSettingsBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches root; root layout params from the XML
        // apply only after that.
        return new ActivityLauncherSettingsBinding(inflater.inflate(R.layout.activity_launcher_settings, null, false));
    }
}
