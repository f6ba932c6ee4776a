/*
 * Keeps the context as given and, through an instanceof check, a typed reference to the home
 * activity. For any other context, such as the application context, activity is null, so callers
 * must check it before use.
 */
package unnamed;

import android.content.Context;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Carries the screen a task was started from: activity is set only when that screen is the home
 * activity.
 */
public class ActivityHolder {
    public final Context context;
    public final MainActivity activity;

    public ActivityHolder(Context context) {
        this.context = context;
        this.activity = context instanceof MainActivity ? (MainActivity) context : null;
    }
}
