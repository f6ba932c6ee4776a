/*
 * Holds the fixed picker catalogue of built-in launcher widgets. catalogue builds eight categories
 * in a set order, each with its ConfigSnapshot entries, and featured reduces such a list to one
 * entry per category. Category ids run from 0 to 7 in the order they are added, so a category's
 * position in the returned list equals its id.
 */
package unnamed;

import com.roshan.apps.neon.R;

import java.util.ArrayList;

/**
 * A group of built-in launcher widgets in the picker (clocks, weather, ...): id picks its icon
 * and is matched against a widget's style, titleRes is its name, widgets its launcher widgets.
 */
public final class WidgetCategory {
    public final int id;
    public final int titleRes;
    /**
     * Raw list whose elements are ConfigSnapshot objects; featured casts them back, so any other
     * element type fails there with a ClassCastException.
     */
    public final ArrayList widgets;

    public WidgetCategory(int id, int titleRes, ArrayList widgets) {
        this.id = id;
        this.titleRes = titleRes;
        this.widgets = widgets;
    }

    /**
     * The launcher widgets of DesktopUtils.createWidgetView in the picker's categories 0 to 7
     * (clock, weather, google, music, notes, battery, storage, memory). Each entry is the widget's
     * name, its id, the pro flag (the material set), the music flag (the one shared player), its
     * category and whether it is medium (a full row) rather than small. The first of a category
     * carries the category's name.
     */
    public static ArrayList<WidgetCategory> catalogue() {
        // A new list and new entries are built on every call, so a caller may change what it gets
        // without affecting later calls.
        ArrayList<WidgetCategory> categories = new ArrayList<>();
        categories.add(new WidgetCategory(0, R.string.widget_category_clock, list(
                new ConfigSnapshot(R.string.widget_category_clock, 0, 0, 10001, false, false, 0, false),
                new ConfigSnapshot(R.string.analog_clock, 0, 0, 10008, false, false, 0, false))));
        categories.add(new WidgetCategory(1, R.string.weather, list(
                new ConfigSnapshot(R.string.weather, 0, 0, 10004, false, false, 1, false))));
        categories.add(new WidgetCategory(2, R.string.google_search, list(
                new ConfigSnapshot(R.string.google_search, 0, 0, 10006, false, false, 2, true))));
        categories.add(new WidgetCategory(3, R.string.music, list(
                new ConfigSnapshot(R.string.music, 0, 0, 10007, false, true, 3, true),
                new ConfigSnapshot(R.string.material_music, 0, 0, 100018, true, true, 3, true))));
        categories.add(new WidgetCategory(4, R.string.notes, list(
                new ConfigSnapshot(R.string.notes, 0, 0, 100012, false, false, 4, false),
                new ConfigSnapshot(R.string.material_notes, 0, 0, 100017, true, false, 4, false))));
        categories.add(new WidgetCategory(5, R.string.widget_category_battery, list(
                new ConfigSnapshot(R.string.widget_category_battery, 0, 0, 10002, false, false, 5, false),
                new ConfigSnapshot(R.string.material_battery, 0, 0, 100011, true, false, 5, false),
                new ConfigSnapshot(R.string.material_battery_two, 0, 0, 100013, true, false, 5, false),
                new ConfigSnapshot(R.string.material_battery_three, 0, 0, 100014, true, false, 5, false),
                new ConfigSnapshot(R.string.material_battery_four, 0, 0, 100015, true, false, 5, false),
                new ConfigSnapshot(R.string.material_battery_five, 0, 0, 100016, true, false, 5, false))));
        categories.add(new WidgetCategory(6, R.string.widget_category_storage, list(
                new ConfigSnapshot(R.string.widget_category_storage, 0, 0, 10003, false, false, 6, false),
                new ConfigSnapshot(R.string.material_storage, 0, 0, 10009, true, false, 6, false))));
        categories.add(new WidgetCategory(7, R.string.widget_category_memory, list(
                new ConfigSnapshot(R.string.widget_category_memory, 0, 0, 10005, false, false, 7, false),
                new ConfigSnapshot(R.string.material_ram, 0, 0, 10010, true, false, 7, false))));
        return categories;
    }

    /** The first widget of each category: the launcher widgets the picker shows with previews. */
    public static ArrayList<ConfigSnapshot> featured(ArrayList<WidgetCategory> categories) {
        ArrayList<ConfigSnapshot> widgets = new ArrayList<>();
        for (WidgetCategory category : categories) {
            // Entry 0 is taken without a check, so an empty category throws
            // IndexOutOfBoundsException; every category that catalogue builds has at least one
            // entry.
            widgets.add((ConfigSnapshot) category.widgets.get(0));
        }
        return widgets;
    }

    /**
     * Copies the arguments in the order given, so the first one passed becomes the category's
     * featured entry.
     */
    private static ArrayList list(ConfigSnapshot... widgets) {
        ArrayList list = new ArrayList();
        java.util.Collections.addAll(list, widgets);
        return list;
    }
}
