/*
 * The picker ties the preview ImageViews to the home items at the same index. scheduleRefresh
 * bumps revision and queues an IconLoad, which renders each item's icon in the stored shape off
 * the UI thread. That load checks revision and dismissing before every icon, then posts the batch
 * to BackgroundTask2 on the UI thread. refreshSelection and the static refreshAll keep the option
 * views and the home pages in step with the chosen shape.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.ArrayList;

/**
 * The icon look picker: a panel that slides up over the home screen, with preview icons drawn in
 * the chosen shape. One picker is shown at a time (instance).
 */
public final class LookPicker {
    /**
     * Each constructor overwrites this, so it refers to the newest picker; nothing in this class
     * clears it.
     */
    public static LookPicker instance;

    /**
     * A factor of 2.0 gives a steeper ease-out than DecelerateInterpolator's default of 1.0.
     */
    public static final TimeInterpolator interpolator = new DecelerateInterpolator(2.0f);

    public final MainActivity activity;
    public final FrameLayout root;
    public final View panel;
    public final ImageView[] iconViews;
    /** The home items whose icons the preview views show, by the same index. */
    public final ArrayList<HomeItem> items;
    public View previewView;
    /** Bumped on every refresh; icon loads carry it and are dropped once it has moved on. */
    public int revision;
    /**
     * IconLoad reads this between icons, so a load stops once the picker is going away.
     */
    public boolean dismissing;

    public LookPicker(MainActivity activity, FrameLayout root, View panel, ImageView[] iconViews, ArrayList<HomeItem> items) {
        this.activity = activity;
        this.root = root;
        this.panel = panel;
        this.iconViews = iconViews;
        this.items = items;
        instance = this;
    }

    /**
     * Converts dp to pixels with the activity's display density; for example, 48 dp at density 3.0
     * gives 144 px.
     */
    public float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, this.activity.getResources().getDisplayMetrics());
    }

    /** Applies action to the drawable of every preview icon. */
    public void applyToIcons(DrawableAction action) {
        for (ImageView view : this.iconViews) {
            Drawable drawable = view.getDrawable();
            // Views without an image are skipped; invalidate redraws a view after the action
            // changes its drawable in place.
            if (drawable != null) {
                action.apply(drawable);
                view.invalidate();
            }
        }
    }

    /** Lays the shown home page out again so its icons take the new look. */
    public void invalidateHome() {
        this.activity.refreshHomeScreen();
    }

    /** Marks the panel's option views (tagged with their TileShape) that match the stored shape. */
    public void refreshSelection(boolean animate) {
        // Only a ViewGroup panel has option children; any other view leaves the selection
        // untouched.
        if (!(this.panel instanceof ViewGroup)) {
            return;
        }
        TileShape current = MetadataParser.getShape(this.activity);
        ViewGroup group = (ViewGroup) this.panel;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getTag() instanceof TileShape) {
                TileShape shape = (TileShape) child.getTag();
                // An option is selected only when both type and variant match. It grows to 110
                // percent, and every other option returns to 100 percent.
                boolean selected = shape.type == current.type && shape.variant == current.variant;
                child.setSelected(selected);
                float scale = selected ? 1.1f : 1.0f;
                if (animate) {
                    // The change animates over 160 ms; without animate the scale is set at once.
                    child.animate().scaleX(scale).scaleY(scale).setDuration(160L).start();
                } else {
                    child.setScaleX(scale);
                    child.setScaleY(scale);
                }
            }
        }
    }

    /** Reloads the preview icons in the background in the stored shape. */
    public void scheduleRefresh() {
        // Incrementing before the launch makes every earlier IconLoad's stamp stale, so those
        // loads stop at their next check.
        this.revision++;
        // The shape is read now, so the load uses the shape stored when it was scheduled, even if
        // it changes later.
        this.activity.runInBackground(new IconLoad(this, this.revision, MetadataParser.getShape(this.activity)));
    }

    /** Lays out every home page again, then runs done on the UI thread. */
    public static void refreshAll(MainActivity activity, Runnable done) {
        activity.refreshHomeScreens();
        activity.runLater(done);
    }

    /** Loads the preview icons and hands them to BackgroundTask2 job 3 on the UI thread. */
    static final class IconLoad implements Runnable {
        final LookPicker picker;
        final int stamp;
        final TileShape shape;

        IconLoad(LookPicker picker, int stamp, TileShape shape) {
            this.picker = picker;
            this.stamp = stamp;
            this.shape = shape;
        }

        @Override
        public void run() {
            LookPicker p = this.picker;
            // The count is bounded by both lists so index i is valid in items and in iconViews;
            // any surplus in either is ignored.
            int count = Math.min(p.items.size(), p.iconViews.length);
            Bitmap[] bitmaps = new Bitmap[count];
            // The 48 dp size is converted to pixels once for all icons.
            int size = (int) p.dp(48.0f);
            for (int i = 0; i < count; i++) {
                // A dismissal or a newer refresh ends the loop here and nothing is posted.
                if (p.dismissing || p.revision != this.stamp) {
                    return;
                }
                try {
                    // When a load throws, bitmaps[i] stays null and the loop goes on to the next
                    // icon.
                    bitmaps[i] = AppPrefs.loadIconWithOptions(p.activity, p.items.get(i), size, this.shape);
                } catch (RuntimeException e) {
                    // One failed icon leaves its old image in place.
                }
            }
            // The stamp travels with the batch; once the loop has finished, nothing on this side
            // rechecks revision before posting.
            p.activity.runOnUiThread(new BackgroundTask2(p, bitmaps, this.stamp, (byte) 3));
        }
    }
}
