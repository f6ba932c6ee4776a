/*
 * Runnable that forwards one app action to the main activity. The mode byte fixed at construction
 * picks the action code passed to handleAppAction, together with the app detail and its position.
 * The task keeps no other state, so each run repeats the same call.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

public final class AppDetailTask implements Runnable
{
    public final byte mode;
    public final MainActivity activity;
    public final AppDetail appDetail;
    public final int position;

    @Override
    public final void run() {
        // Modes 0, 1, 2 and 3 pass action codes 3, 0, 4 and 1. Any other mode, for example 5,
        // passes 2.
        switch (mode) {
            case 0:
                activity.handleAppAction(appDetail, 3, position);
                break;
            case 1:
                activity.handleAppAction(appDetail, 0, position);
                break;
            case 2:
                activity.handleAppAction(appDetail, 4, position);
                break;
            case 3:
                activity.handleAppAction(appDetail, 1, position);
                break;
            default:
                activity.handleAppAction(appDetail, 2, position);
                break;
        }
    }

    public AppDetailTask(MainActivity activity, AppDetail appDetail, int i, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.appDetail = appDetail;
        this.position = i;
    }
}
