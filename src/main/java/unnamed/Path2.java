/*
 * Binds the views once at construction; a field is null if the layout lacks that id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.roshan.apps.neon.R;

/**
 * Views of the catalogue screen's layout (activity_themes).
 */
public final class Path2 {
    public final View root;
    public final View actionButton;
    public final View titleText;

    public Path2(View root) {
        this.root = root;
        this.actionButton = root.findViewById(R.id.action_button);
        this.titleText = root.findViewById(R.id.title_text);
    }

    public static Path2 inflate(LayoutInflater inflater) {
        // Inflated with no parent and attach set to false, so the root has no parent layout params
        // until it is added.
        return new Path2(inflater.inflate(R.layout.activity_themes, null, false));
    }
}
