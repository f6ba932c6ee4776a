package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/** The home activity a posted task works on. */
public final class ActivityInstanceHolder {
    public final MainActivity activity;

    public ActivityInstanceHolder(MainActivity activity) {
        this.activity = activity;
    }
}
