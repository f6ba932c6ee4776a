package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The watch face picker screen (kind 1): shows the requested face for the widget widgetId (-1:
 * none) in a WatchFaceView.
 */
public final class WatchFaceScreen implements ContentFactory {
    public final Activity activity;
    public final WatchFace requested;
    public final int widgetId;
    public final byte kind;

    public WatchFaceScreen(Activity activity, WatchFace requested, int widgetId, byte kind) {
        this.activity = activity;
        this.requested = requested;
        this.widgetId = widgetId;
        this.kind = kind;
    }

    @Override
    public final View createView(Context context) {
        WatchFaceView view = new WatchFaceView(context);
        view.setInstance(requested);
        return view;
    }
}
