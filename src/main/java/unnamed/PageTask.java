/*
 * An immutable pair read by the background load's callbacks; PageLayoutCallback, for one, reaches
 * activity through it.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * The desktop page a background load fills: the home activity and the page's position.
 */
public final class PageTask {
    public final MainActivity activity;
    public final int position;

    public PageTask(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
