package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

/**
 * The change-icon request of one desktop item: the activity, the item, and the icons of the
 * current icon theme offered for it (ChangeAppIcon); ChangeIconTask applies the one picked and
 * TaggedRunnable 7 refreshes the screen.
 */
public final class MainActivityHolder {
    public final Object activity;
    public final Object viewItem;
    public final ArrayList icons = new ArrayList();

    public MainActivityHolder(MainActivity activity, ViewItem viewItem) {
        this.activity = activity;
        this.viewItem = viewItem;
    }
}
