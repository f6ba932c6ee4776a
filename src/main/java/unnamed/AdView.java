/*
 * The calls a native ad's view offers: the view itself, its click, view and asset maps, click and
 * touch handling, and its assets and view state as JSON.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import org.json.JSONObject;

/** The view side of a native ad: its view, asset and click maps, clicks, touches and state as JSON. */
public interface AdView {
    View getView();

    Map getClickParams();

    Map getViewParams();

    Map getAssetMap();

    void onClick(ViewGroup container);

    void onTouch(View view, MotionEvent event);

    JSONObject buildAssetJson();

    JSONObject buildViewStateJson();
}
