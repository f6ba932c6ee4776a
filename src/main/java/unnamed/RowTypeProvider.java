package unnamed;

import java.util.ArrayList;

public final class RowTypeProvider extends Finishable {
    public final WidgetPickerAdapter owner;

    public RowTypeProvider(WidgetPickerAdapter widgetPickerAdapter) {
        super((byte) 5);
        this.owner = widgetPickerAdapter;
    }

    @Override
    public final int rowTypeAt(int i) {
        ArrayList rows = this.owner.rows;
        // Indexes past the end and wide items get row type 2.
        return (i < rows.size() && ((WidgetRow) rows.get(i)).viewType == 1 && !((WidgetRow) rows.get(i)).item.isWide) ? 1 : 2;
    }
}
