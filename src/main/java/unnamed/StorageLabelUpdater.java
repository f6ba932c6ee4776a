/*
 * Fills the free and total space labels under rootView with the data partition's available and
 * total bytes, each formatted as gigabytes through the gb_value string. rootView must be set
 * before updateStorageLabels is called.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.roshan.apps.neon.R;

public final class StorageLabelUpdater {
    public View rootView;

    public final void updateStorageLabels() {
        View view = this.rootView;
        ((TextView) view.findViewById(R.id.tv_free_space)).setText(view.getContext().getString(R.string.gb_value, new Object[]{FileUtils.formatGb(FileUtils.getDataAvailableBytes())}));
        ((TextView) view.findViewById(R.id.tv_total_space)).setText(view.getContext().getString(R.string.gb_value, new Object[]{FileUtils.formatGb(FileUtils.getDataTotalBytes())}));
    }
}
