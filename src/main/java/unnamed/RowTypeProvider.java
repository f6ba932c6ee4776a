package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

/** The widget picker's row widths on its two columns: a small launcher widget takes one. */
public final class RowTypeProvider extends GridLayoutManager.SpanSizeLookup {
    public final WidgetPickerAdapter owner;

    public RowTypeProvider(WidgetPickerAdapter widgetPickerAdapter) {
        this.owner = widgetPickerAdapter;
    }

    @Override
    public final int getSpanSize(int i) {
        ArrayList rows = this.owner.rows;
        // Indexes past the end and wide (medium) items get row type 2.
        return (i < rows.size() && ((PickerRow) rows.get(i)).type == 1 && !((PickerRow) rows.get(i)).launcherWidget.active) ? 1 : 2;
    }
}
