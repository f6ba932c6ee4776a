/*
 * Adapter that serves both a list and a spinner. Data, views and observers come from
 * spinnerAdapter, and per-item enabled checks come from listAdapter. Either delegate may be null.
 * With no spinnerAdapter, the adapter reports zero items, null items and views, id -1 and no
 * stable ids, and it registers no observers. With no listAdapter, every item counts as enabled.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public final class SpinnerListAdapter implements ListAdapter, SpinnerAdapter {
    public SpinnerAdapter spinnerAdapter;
    public ListAdapter listAdapter;

    @Override
    public int getCount() {
        return spinnerAdapter == null ? 0 : spinnerAdapter.getCount();
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public Object getItem(int position) {
        return spinnerAdapter == null ? null : spinnerAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return spinnerAdapter == null ? -1 : spinnerAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return spinnerAdapter != null && spinnerAdapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both the closed view and the drop-down rows come from the spinner adapter's drop-down
        // view.
        return getDropDownView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return spinnerAdapter == null ? null : spinnerAdapter.getDropDownView(position, convertView, parent);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (spinnerAdapter != null)
            spinnerAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (spinnerAdapter != null)
            spinnerAdapter.unregisterDataSetObserver(observer);
    }

    public boolean areAllItemsEnabled() {
        return listAdapter == null || listAdapter.areAllItemsEnabled();
    }

    public boolean isEnabled(int position) {
        return listAdapter == null || listAdapter.isEnabled(position);
    }

    /**
     * A single view type for all positions, so any recycled convertView may be passed back for any
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
