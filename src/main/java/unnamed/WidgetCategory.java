package unnamed;

import java.util.ArrayList;

/**
 * A group of built-in launcher widgets in the picker (clocks, weather, ...): id picks its icon
 * and is matched against a widget's style, titleRes is its name, widgets its launcher widgets.
 */
public final class WidgetCategory {
    public final int id;
    public final int titleRes;
    public final ArrayList widgets;

    public WidgetCategory(int id, int titleRes, ArrayList widgets) {
        this.id = id;
        this.titleRes = titleRes;
        this.widgets = widgets;
    }
}
