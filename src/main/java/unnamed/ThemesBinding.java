/*
 * Inflates activity_themes_new without a parent and caches two of its views by id. The caller must
 * attach root itself, for example through setContentView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.roshan.apps.neon.R;

/**
 * Views of the store screen's layout (activity_themes_new).
 */
public final class ThemesBinding {
    public final View root;
    public final View actionButton;
    public final View titleText;

    public ThemesBinding(View root) {
        this.root = root;
        this.actionButton = root.findViewById(R.id.action_button);
        // findViewById returns null when the layout lacks an id, so these fields can be null.
        this.titleText = root.findViewById(R.id.title_text);
    }

    public static ThemesBinding inflate(LayoutInflater inflater) {
        return new ThemesBinding(inflater.inflate(R.layout.activity_themes_new, null, false));
    }
}
