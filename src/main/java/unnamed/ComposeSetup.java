/*
 * Builds the content's view with the activity as its context and sets it as the activity's content
 * view, replacing any earlier one.
 */
package unnamed;

import android.app.Activity;

/** Makes a screen's content the activity's content view. */
public final class ComposeSetup {
    public static void setContent(Activity activity, ComposableLambda content) {
        activity.setContentView(content.createView(activity));
    }
}
