/*
 * A supplier whose kind selects an action on target; only kind 2 does anything, and every kind
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;

/** Kind 2: new weather arrived (on the weather thread): the widget picker shows its rows again. */
public final class RefreshAction implements Supplier2 {
    public final Object target;
    public final byte kind;

    public RefreshAction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2: {
                WidgetPickerAdapter adapter = (WidgetPickerAdapter) target;
                // notifyDataSetChanged must run on the UI thread, so it is posted through the
                // adapter's activity.
                adapter.activity.runOnUiThread(adapter::notifyDataSetChanged);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
