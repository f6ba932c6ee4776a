/*
 * Receives the clicked view, the ad's root view, both parameter maps, a custom flag, the scale
 * type and a source code in a single call.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import java.util.Map;

/** Records a click on a native ad view, with the view's click and view parameters. */
public interface ClickRecorder {
    void record(View clickedView, View adView, Map clickParams, Map viewParams, boolean custom, ImageView.ScaleType scaleType, int source);
}
