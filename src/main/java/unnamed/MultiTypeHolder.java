package unnamed;

import android.os.Environment;

import com.mh.xiaomilauncher.activity.MainActivity;

import desktop.Entity.ViewItem;

import java.io.File;

/**
 * Holder whose role is picked by kind: 12 the file explorer's move-to-bin steps (target the
 * fragment), 17 and 18 receive desktop items built for apps (target the task that asked), 20 the
 * file explorer's storage (target the activity), 27 a message port (target the port).
 */
public final class MultiTypeHolder implements AppDetailCallback {
    public final byte kind;
    public Object target;
    public Object value;

    public MultiTypeHolder(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public MultiTypeHolder(byte kind, boolean unused) {
        this.kind = kind;
    }

    /** Kind 20: the root of the primary shared storage. */
    public File getPrimaryRoot() {
        return Environment.getExternalStorageDirectory();
    }

    /** Kind 20: the folder the explorer opens as home, the primary storage root. */
    public File getHomeDirectory() {
        return getPrimaryRoot();
    }

    /** Kind 12: moves on to the next selected entry (TaggedRunnable's default kind) on the UI thread. */
    public void scheduleRefresh() {
        ((FileExplorerFragment) this.target).thisPcLayout.post(new TaggedRunnable(this, (byte) 29));
    }

    @Override
    public void onItemAction(ViewItem item) {
        switch (this.kind) {
            case 18: {
                // An installed app that is hidden but has no row yet goes into the Hidden Apps folder.
                MainActivity activity = (MainActivity) ((DispatchRunnable3) ((TaskDispatcher) this.target).payload).context;
                item.parentFolder = "Hidden Apps";
                item.isHidden = true;
                activity.addDesktopItem(item, activity.pager.getCurrentItem(), null);
                return;
            }
            default: {
                // Kind 17: each app picked in the selection goes onto the page shown now.
                MainActivity activity = (MainActivity) ((ActionModeListener) ((BackgroundTask3) this.target).payload).callback;
                activity.addViewItem(item);
                return;
            }
        }
    }
}
