/*
 * Declares a contract of nine methods: five string-returning queries that each take a Context,
 * some also with views, an activity, a state or a key, plus four void callbacks for layout bounds,
 * touch events, attached views and stack traces.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface CrashReporter {
    String describeActivityView(Context context, View view, Activity act);
    String describeView(Context context, String viewState, View view);
    String describeViewState(Context context, String logKey, View view, Activity act);
    String getErrorMessage(Context context);
    String getReportTag(Context context);
    void onLayoutChanged(int left, int top, int right);
    void onTouchEvent(MotionEvent event);
    void onViewAttached(View view);
    void reportStackTrace(StackTraceElement[] stackTrace);
}
