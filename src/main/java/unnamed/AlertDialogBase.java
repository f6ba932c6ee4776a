package unnamed;

import android.content.Context;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Kind 14: told when a desktop page rebuilt by DesktopUtils.refreshPage has laid out its items;
 * the pager then shows page position.
 */
public final class AlertDialogBase implements Closeable2 {
    public final Context context;
    public final int position;
    public final byte kind;

    public AlertDialogBase(Context context, int position, byte kind) {
        this.context = context;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void refresh() {
        ((MainActivity) this.context).pager.setCurrentItem(this.position, false);
    }
}
