/*
 * Builds the picker from an inflated layout and redraws it by hand. createView inflates the
 * layout, draws the dial icon, wires Retry and calls refresh. refresh starts WatchFaceTask with
 * the screen's ValueState holders, then redraws once through invoke. invoke reads those holders
 * and rebuilds the status line, the Retry visibility and the whole design list. Each row's button
 * calls choose, which updates or adds the widget through the home activity and closes the picker.
 * root must be set by createView before refresh or invoke runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function3;

import desktop.Entity.ViewItem;

/**
 * The watch face picker (kind 1): the designs of the watch face catalogue, each drawn live, with a
 * button that applies the design to the widget widgetId, or adds it to the home page as a new
 * watch face widget when there is no widget (-1). WatchFaceTask loads the list when the screen
 * opens and on Retry. The compose UI library is not on the class path (README, Widget kit), so the
 * screen is the layout watch_face_picker, and composing it (invoke, after each change the
 * refresh makes) binds the views to its state; the button's label is ApplyOrAddLabel.
 */
public final class WatchFaceScreen implements ContentFactory, Function3 {
    public final Activity activity;
    public final WatchFace requested;
    public final int widgetId;
    public final byte kind;
    /**
     * One Composer shared by every redraw; invoke points its node at each row's button in turn.
     */
    public final Composer composer = new Composer();
    /** The offline notice with its Retry button is shown: the last refresh could not reach the catalogue. */
    public final ValueState offline = new ValueState(Boolean.FALSE);
    /**
     * These holders go to WatchFaceTask, which updates them; invoke only reads them, apart from
     * writing offline.
     */
    public final ValueState watchFaces = new ValueState(EmptyList.INSTANCE);
    public final ValueState downloadState = new ValueState(null);
    public final ValueState errorState = new ValueState(null);
    public final ValueState progress = new ValueState(0);
    public final ValueState ready = new ValueState(Boolean.FALSE);
    public final ValueState isLoading = new ValueState(Boolean.FALSE);
    /**
     * Null until createView runs; invoke looks up every view through it.
     */
    public View root;

    public WatchFaceScreen(Activity activity, WatchFace requested, int widgetId, byte kind) {
        this.activity = activity;
        this.requested = requested;
        this.widgetId = widgetId;
        this.kind = kind;
    }

    @Override
    public final View createView(Context context) {
        root = LayoutInflater.from(context).inflate(R.layout.watch_face_picker, null);
        // 32 dp in pixels: at density 2.75 this is 88.
        int size = Math.round(32 * context.getResources().getDisplayMetrics().density);
        Bitmap dial = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The dial icon in the accent colours: a dark face, a light ring, orange hands.
        new SpinnerDrawable2(0xFF263238L << 32, 0xFFECEFF1L << 32, 0xFFFF7043L << 32).invoke(new DrawContext(new Canvas(dial), size, size));
        ((ImageView) root.findViewById(R.id.wf_dial_icon)).setImageBitmap(dial);
        // Retry reruns the same refresh that opening the screen does.
        root.findViewById(R.id.wf_retry).setOnClickListener(v -> refresh());
        // Loading starts as soon as the view is built, before it is attached anywhere.
        refresh();
        return root;
    }

    public final void refresh() {
        // This screen is passed as the content callback and the activity as the context; the
        // arguments the picker does not supply are null.
        new WatchFaceTask(WatchFaceRegistry.dao, activity, offline, null, AppPrefs.getAppPreferences(activity), watchFaces, downloadState, errorState, null, progress, ready, this, activity, isLoading, DesignRepository.scope).invoke();
        // Draws once right away with whatever state the task has set so far.
        invoke(null, composer, 0);
    }

    /** Composes the screen: the status line, Retry when offline, and a row per design. */
    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        // A null isLoading value counts as not loading.
        boolean loading = Boolean.TRUE.equals(isLoading.getValue());
        // offline is derived again on every redraw: an error counts only once loading has
        // finished, so a retry in progress hides the notice.
        offline.setValue(!loading && errorState.getValue() != null);
        List designs = (List) watchFaces.getValue();
        TextView status = root.findViewById(R.id.wf_status);
        String text = null;
        // Status priority is loading, then offline, then download progress; with none of these the
        // text stays null and the line is hidden.
        if (loading) {
            text = activity.getString(R.string.watch_face_loading);
        } else if (Boolean.TRUE.equals(offline.getValue())) {
            text = activity.getString(R.string.watch_face_offline);
        } else if (downloadState.getValue() != null) {
            // progress is zero-based, so progress 2 with 5 designs reads as item 3 of 5.
            text = activity.getString(R.string.watch_face_downloading, (Integer) progress.getValue() + 1, designs.size());
        }
        status.setText(text);
        status.setVisibility(text != null ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.wf_retry).setVisibility(Boolean.TRUE.equals(offline.getValue()) ? View.VISIBLE : View.GONE);
        LinearLayout list = root.findViewById(R.id.wf_list);
        // Rows are rebuilt from scratch each time, dropping the previous face views and their
        // listeners.
        list.removeAllViews();
        for (Object item : designs) {
            DesignDetail design = (DesignDetail) item;
            // Inflated against list without attaching, so the row gets the list's layout params;
            // it is added at the end of this loop pass.
            View row = LayoutInflater.from(activity).inflate(R.layout.item_watch_face, list, false);
            WatchFaceView face = new WatchFaceView(activity);
            // Previews do not respond to touch and show only the design id, with no layout, theme
            // or idle time.
            face.setInteractive(false);
            face.setInstance(new WatchFace(design.designId, null, null, 0, FaceState.SHOW));
            ((ViewGroup) row.findViewById(R.id.wf_preview)).addView(face, new ViewGroup.LayoutParams(-1, -1));
            ((TextView) row.findViewById(R.id.wf_name)).setText(design.designName.isEmpty() ? face.watchFace.title() : design.designName);
            ((TextView) row.findViewById(R.id.wf_description)).setText(design.description);
            Button action = row.findViewById(R.id.wf_action);
            // The shared composer is pointed at this row's button just before ApplyOrAddLabel
            // runs; the flag is true when a widget id was given.
            this.composer.node = action;
            new ApplyOrAddLabel(widgetId != -1).invoke(null, this.composer, 1);
            // design is captured per row, so each button chooses its own design.
            action.setOnClickListener(v -> choose(design));
            list.addView(row);
        }
        return Unit.INSTANCE;
    }

    /** Apply: the widget shows the design from now on (keeping how it shows); Add: a new widget on the page shown. */
    public final void choose(DesignDetail design) {
        // home is null when no cached reference is held or when the reference yields null.
        MainActivity home = WidgetCache.cachedRef != null ? (MainActivity) WidgetCache.cachedRef.get() : null;
        // With a widget id, setWatchFace is called even when home is null.
        if (widgetId != -1) {
            WatchFace current = requested;
            // Only the design changes: layout, theme, idle seconds and state come from requested,
            // or become null, null, 0 and SHOW when nothing was requested.
            String url = StringUtils.toUrl(new WatchFace(design.designId, current != null ? current.layoutId : null, current != null ? current.themeId : null, current != null ? current.idleSeconds : 0, current != null ? current.state : FaceState.SHOW));
            DesktopUtils.setWatchFace(home, widgetId, url);
        } else if (home != null) {
            // The new widget goes on the pager's current page, the page that is showing.
            int page = home.pager.getCurrentItem();
            ViewItem item = DesktopUtils.watchFaceItem(home, StringUtils.toUrl(new WatchFace(design.designId, null, null, 0, FaceState.SHOW)), page);
            home.addDesktopItem(item, page, null);
        } else {
            // Without a home activity nothing is added; only a warning is logged.
            Log.w("WatchFacePicker", "No home screen to add " + design.designId + " to");
        }
        // The picker closes on every path, including when nothing was added.
        activity.finish();
    }
}
