/*
 * The page side of a native ad view reads its JSON config and view state through these calls and
 * passes touches back.
 */
package unnamed;

import android.view.MotionEvent;

import org.json.JSONObject;

/** What the page of a native ad view reads from it and sends to it: its assets, its state, touches. */
public interface AdViewBridge {
    JSONObject getJsonConfig();

    JSONObject getViewStateJson();

    void forwardTouch(MotionEvent ev);
}
