/*
 * Casts first and third to the detail activity and the preview adapter, so passing other types
 * throws ClassCastException when it runs.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.ThemeDetailActivity;

/**
 * Main thread, after SyncTask kind 19 unpacked a theme's preview icons into the cache folder
 * (second): the preview adapter (third) shows them and the detail screen (first) updates.
 */
public final class TypedTaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public TypedTaskRunnable(Object first, Object second, Object third, Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ThemeDetailActivity activity = (ThemeDetailActivity) first;
        ThemeContentAdapter adapter = (ThemeContentAdapter) third;
        // The adapter's state is replaced before notifyDataSetChanged, so the rebind reads the new
        // cache folder.
        adapter.state = second;
        adapter.notifyDataSetChanged();
        // ThemeDetailRunnable kind 0 is run inline on this thread, not posted, and only after the
        // adapter has the new data.
        new ThemeDetailRunnable(activity, (byte) 0).run();
    }
}
