/*
 * Adapter for the app list that binds each AppDetail as a grid cell, or, while searchActive is
 * set, as a search row with the query highlighted. Icons load through a Picasso instance whose
 * request handler resolves keys built from label, userId and package. The class also runs
 * drag-and-drop. beginDrag marks the drag and posts a popup, startDrag floats a scaled copy of the
 * icon, updateDrag moves it and drives page previews, dock hover and edge scrolling, and endDrag
 * resets the state and hands the app to dropApp. These methods share the drag fields, and several
 * of them cast activity to MainActivity without checking.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public final class StartMenuGridAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList apps;
    public final HashMap iconMap;
    public final Picasso imageLoader;
    /**
     * Width in pixels that computeIconSize fits icons into; while it is 0 or less, the table size
     * is used without a clamp.
     */
    public int availableWidth;
    /**
     * Icon size in dp. The constructor replaces it through computeIconSize, and it is converted to
     * pixels wherever an icon view is sized.
     */
    public int iconSize = 40;
    public final int[] tempPosition = new int[2];
    public final int[] tempLocation = new int[2];
    /**
     * Sets the view type for every row at once: 1 for search rows, 0 for grid cells.
     */
    public boolean searchActive;
    /**
     * Text to highlight in search-row labels; null or empty turns highlighting off.
     */
    public String searchQuery;
    /**
     * App being dragged. removeDragImage and endDrag clear it, so code that needs it must read it
     * first.
     */
    public AppDetail dragDetail;
    public PopupWindow popupWindow;
    public boolean dropPending = false;
    public boolean dragActive = false;
    /**
     * Reset to -1 whenever a drag ends.
     */
    public int draggedIndex = -1;
    /**
     * Created on the constructing thread, so that thread's Looper runs the delayed post-drag task;
     * beginDrag also removes pendingHide from this handler.
     */
    public final Handler handler = new Handler();
    public final Animation scaleBackAnim;
    /**
     * Timer that runs while the finger is near a screen edge; each cancel is followed by
     * initAnimator, which puts a new instance in place.
     */
    public MainActivityTimer hoverAnimator;
    public boolean scrolling;
    public final Animation scaleDownAnim;
    public final Animation scaleUpAnim;
    /**
     * Removed from the handler and cleared when a new drag begins.
     */
    public PendingHide pendingHide;
    public boolean animating = false;
    public ImageView dragImage = null;
    /**
     * True while the finger is in an edge zone and hoverAnimator runs; updateDrag and endDrag both
     * reset it.
     */
    public boolean edgeScrolling = false;

    public StartMenuGridAdapter(MainActivity activity, ArrayList apps,
                                HashMap iconMap, HashMap rank_map) {
        this.activity = activity;
        this.apps = apps;
        this.iconMap = iconMap;
        // computeIconSize reads activity, so it must run after activity is set; availableWidth is
        // still 0 here, so the plain table size is used.
        computeIconSize();
        this.imageLoader = new Picasso.Builder(activity).addRequestHandler(new UriUtils(activity, iconMap, rank_map, (byte) 0)).build();
        this.scaleDownAnim = AnimationUtils.loadAnimation(activity, R.anim.scale_down_back_anim);
        this.scaleUpAnim = AnimationUtils.loadAnimation(activity, R.anim.scale_up_anim);
        this.scaleBackAnim = AnimationUtils.loadAnimation(activity, R.anim.scale_back_anim);
        initAnimator();
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StartMenuViewHolder vh =
                (StartMenuViewHolder) holder;
        // A position outside the list leaves the holder as it was.
        if (position < 0 || position >= this.apps.size()) return;
        AppDetail m = (AppDetail) this.apps.get(position);
        BitmapIconLoader d = vh.iconDrawable;
        ImageView iv = vh.iconView;
        ImageView iv_hide = vh.addButton;
        View layout_icon = vh.itemView;
        // The badge key is built only for an app with a non-empty package; otherwise the drawable
        // gets a null key.
        d.key = (m != null && m.pkg != null && !m.pkg.isEmpty())
                ? BadgeStore.keyFor(m.pkg, m.userId,
                m.isCurrentUser)
                : null;
        // When userId is null or empty, the label falls back to the package and activity name
        // joined by a slash.
        d.label = m == null ? null :
                (m.userId != null && !m.userId.isEmpty()
                        ? m.userId : m.pkg + "/"
                        + m.activityInfoName);
        // invalidateSelf makes the drawable redraw with the new key and label.
        d.invalidateSelf();
        Context context = this.activity;
        // The cell of the app MainActivity is dragging stays invisible, keeping its space, until
        // that drag state is finished. The comparison is by identity, so only that exact AppDetail
        // is hidden.
        boolean dragging = context instanceof MainActivity
                && ((MainActivity) context).appDragState != null
                && m != null
                && m == ((MainActivity) context).appDragState.app
                && !((MainActivity) context).appDragState.finished;
        layout_icon.setVisibility(dragging ? View.INVISIBLE : View.VISIBLE);
        // Search rows drop the badge space entirely, grid cells keep it
        int badgeOffVisibility = iv_hide != null ? View.GONE : View.INVISIBLE;
        TextView layout_icon_child = vh.labelView;
        // A non-null add button is what marks a search row.
        if (iv_hide != null) {
            CharSequence text;
            String label = ((AppDetail) this.apps.get(position)).label;
            if (label == null) {
                text = "";
            } else if (this.searchQuery != null && !this.searchQuery.isEmpty()) {
                // Matching ignores case by upper-casing both strings in the default locale. For
                // example, label Camera and query me give start 2, so characters 2 to 4 are
                // colored.
                String lower = label.toUpperCase(Locale.getDefault());
                String q = this.searchQuery.toUpperCase(Locale.getDefault());
                int start = lower.indexOf(q);
                // Upper-casing can change a string's length, so the match is kept only if it still
                // fits inside the original label; otherwise the plain label is shown.
                if (start >= 0 && start + this.searchQuery.length()
                        <= label.length()) {
                    SpannableString span = new SpannableString(label);
                    span.setSpan(new ForegroundColorSpan(context.getColor(
                                    R.color.neon_accent)), start,
                            start + this.searchQuery.length(),
                            33);
                    span.setSpan(new BackgroundColorSpan(context.getColor(
                                    R.color.neon_search_mark)), start,
                            start + this.searchQuery.length(),
                            33);
                    text = span;
                } else {
                    text = label;
                }
            } else {
                text = label;
            }
            layout_icon_child.setText(text);
            // The add button is tinted and gets a ClickHandler bound to this holder.
            iv_hide.setImageTintList(ColorStateList.valueOf(
                    context.getColor(R.color.neon_text_secondary)));
            iv_hide.setOnClickListener(new ClickHandler(this, vh,
                    (byte) 15));
        } else {
            layout_icon_child.setText(((AppDetail) this.apps.get(position)).label);
            // Grid icons are sized from iconSize on every bind, so a changed iconSize takes effect
            // when the rows are bound again.
            iv.getLayoutParams().height = (int) FileUtils.dpToPx(this.iconSize, context);
            iv.getLayoutParams().width = (int) FileUtils.dpToPx(this.iconSize, context);
        }
        Picasso loader = this.imageLoader;
        // The image key joins label, userId and package, the same key startDrag uses, so the
        // floating drag icon matches the cell's icon.
        Uri k = UriUtils.fromKey(
                ((AppDetail) this.apps.get(position)).label + ((AppDetail) this.apps.get(position)).userId
                        + ((AppDetail) this.apps.get(position)).pkg);
        RequestCreator b = loader.load(k);
        b.into(iv, null);
        // Hidden and locked badges are visible only when their flag is set; otherwise they take
        // the off visibility chosen above.
        vh.hiddenBadge.setVisibility(((AppDetail)
                this.apps.get(position)).isHidden ? View.VISIBLE : badgeOffVisibility);
        vh.lockBadge.setVisibility(((AppDetail)
                this.apps.get(position)).isLocked ? View.VISIBLE : badgeOffVisibility);
        // Click, long-click and touch listeners are created again on every bind, each holding the
        // view holder.
        layout_icon.setOnClickListener(new StartItemClickListener(this,
                vh, (byte) 5));
        layout_icon.setOnLongClickListener(new StartItemLongClickListener(this,
                vh, (byte) 1));
        layout_icon.setOnTouchListener(new StartItemTouchListener(this, vh));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 inflates the search-row layout; any other type inflates the grid-item
        // layout.
        int resId = viewType == 1 ? R.layout.drawer_search_row : R.layout.start_apps_grid_items;
        View v = this.activity.getLayoutInflater().inflate(resId, parent, false);
        return new StartMenuViewHolder(v);
    }

    // Rebinds every row, for a new search query or a changed app list.
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has the same type, so a change to searchActive switches layouts only
        // after the adapter is notified, for example through refresh.
        return this.searchActive ? 1 : 0;
    }

    /**
     * Turns off drag mode and clears the drop preview on every home screen page; does nothing when
     * the activity is not a MainActivity.
     */
    public void refreshHomeScreens() {
        if (this.activity instanceof MainActivity) {
            MainActivity ma = (MainActivity) this.activity;
            ma.setDragModeShown(false);
            Iterator iterator = ma.getHomeScreenViews().iterator();

            while (iterator.hasNext()) {
                HomeScreenView v = (HomeScreenView) iterator.next();
                v.clearDropPreview();
            }

        }
    }

    public void startDrag(MainActivity activity, int touchX, int touchY) {
        try {
            // Any earlier floating image is removed first, so only one is ever attached.
            this.removeDragImage();
            this.dragImage = new ImageView(activity);
            int sizePx = (int) FileUtils.dpToPx(this.iconSize, activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sizePx, sizePx);
            this.dragImage.setLayoutParams(params);
            // The icon is requested only when a drag app is set; otherwise the image stays empty
            // but is still attached.
            if (this.dragDetail != null) {
                Picasso loader = this.imageLoader;
                Uri k = UriUtils.fromKey(this.dragDetail.label + this.dragDetail.userId
                        + this.dragDetail.pkg);
                RequestCreator b = loader.load(k);
                b.into(this.dragImage, new ActionModeCallbackHolder(this, activity,
                        (byte) 13));
            }

            // The floating copy is 80% opaque, scaled to 1.2 and raised 10 dp so it draws above
            // the content.
            this.dragImage.setAlpha(0.8F);
            this.dragImage.setScaleX(1.2F);
            this.dragImage.setScaleY(1.2F);
            this.dragImage.setElevation(FileUtils.dpToPx(10.0F, activity));
            // The image is attached only when the content view is a FrameLayout; otherwise it is
            // created but never shown.
            ViewGroup decorView = activity.findViewById(android.R.id.content);
            if (decorView instanceof FrameLayout) {
                ((FrameLayout) decorView).addView(this.dragImage);
            }

            // The image is then centered on the touch point; any exception along the way is
            // logged, not thrown.
            this.moveDragImage(touchX, touchY);
        } catch (Exception e) {
            Logger2.logError("StartMenuGridAdapter", e);
        }

    }

    public void dropApp(AppDetail detail, int x, int y) {
        // A null app or activity does nothing; past this check, activity is cast to MainActivity
        // without a check.
        if (detail == null || this.activity == null) return;
        MainActivity ma = (MainActivity) this.activity;
        // A drop inside the dock builds a DockItem from the app's fields; a drop anywhere else
        // opens the app detail.
        if (ma.homeDock != null && ma.homeDock.isTouchInside(x, y)) {
            DockItem dockItem = new DockItem(
                    detail.pkg, detail.activityInfoName, detail.label,
                    detail.userId, detail.isCurrentUser,
                    6);
            // While a dock folder is hovered, the item goes to addToDock instead of a slot.
            if (ma.homeDock.folderHoverIndex >= 0) {
                ma.addToDock(dockItem);
                return;
            }
            // The dock's tracked drop index is used first; a negative index is computed again from
            // the x coordinate.
            int dropIndex = ma.homeDock.dropIndex;
            if (dropIndex < 0)
                dropIndex = ma.homeDock.computeDropIndex(x);

            ma.homeDock.clearFolderHover();
            // An app already in the dock is refused with a toast, and a false result from addItem
            // shows the dock-full toast.
            if (ma.homeDock.containsItem(dockItem)) {
                ToastUtil.makeText(ma.mainActivity, R.string.dock_has_app,
                        0).show();
                return;
            }
            if (!ma.homeDock.addItem(dropIndex, dockItem)) {
                ToastUtil.makeText(ma.mainActivity, R.string.dock_full,
                        0).show();
            }
        } else {
            // The dock receives -1, -1 as touch coordinates before the detail opens with a
            // callback that holds the drop point.
            ma.dispatchDockTouch(-1f, -1f);
            try {
                ma.openAppDetail(detail, new OpenDetailCallback(this,
                        x, y));
            } catch (Exception e) {
                Logger2.logError("StartMenuGridAdapter", e);
            }
        }
    }

    public void endDrag(int touchX, int touchY, boolean dropHappened) {
        // Edge scrolling stops first, and a new timer is made ready for the next drag.
        if (this.edgeScrolling) {
            this.edgeScrolling = false;
            this.hoverAnimator.cancel();
            this.initAnimator();
        }

        this.refreshHomeScreens();
        MainActivity ma = (MainActivity) this.activity;
        // The app and the active flag are read before the reset, since removeDragImage and the
        // lines below clear them.
        AppDetail detail = this.dragDetail;
        boolean wasActive = this.dragActive;
        this.dragActive = false;
        this.draggedIndex = -1;
        this.removeDragImage();
        this.dragDetail = null;
        // When no drag was active, cleanup ends here with no drop and no follow-up task.
        if (!wasActive) return;
        if (dropHappened && detail != null)
            this.dropApp(detail, touchX, touchY);
        // The follow-up task is posted 500 ms after a drop, and with no delay otherwise.
        handler.postDelayed(new DispatchTask(this, ma,
                        (byte) 3),
                dropHappened ? 500L : 0L);
    }

    public void updateDrag(int touchX, int touchY) {
        // Updates happen only during an active drag that has a floating image.
        if (!this.dragActive || this.dragImage == null) return;
        this.moveDragImage(touchX, touchY);
        if (this.activity instanceof MainActivity) {
            MainActivity ma = (MainActivity) this.activity;
            DesktopView currentPage = ma.getCurrentPageView();
            if (currentPage != null) {
                // The page marks the cell under the finger, in its own coordinates.
                HomeScreenView page = (HomeScreenView) currentPage;
                int[] location = new int[2];
                // For example, a page at screen position 0, 200 and a touch at 100, 500 give the
                // local point 100, 300.
                page.getLocationOnScreen(location);
                page.setDropTargetsShown(true);
                page.updateDropPreview(touchX - location[0], touchY - location[1]);
            }
            // The dock receives raw screen coordinates.
            ma.dispatchDockTouch(touchX, touchY);
            if (ma.pager != null) {
                // The edge zone is 30 dp on each side. At density 3 it is 90 px, so on a 1080-px
                // screen a touch at x 1000 is 80 px from the right edge and counts as near.
                int screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
                float edgeZonePx = FileUtils.dpToPx(30.0F, this.activity);
                boolean nearEdge = touchX < edgeZonePx
                        || screenWidth - touchX < edgeZonePx;
                if (nearEdge) {
                    // The timer starts only on entering the zone and is cancelled and replaced on
                    // leaving, so staying in the zone does not restart it.
                    if (!this.edgeScrolling) {
                        this.edgeScrolling = true;
                        this.hoverAnimator.start();
                    }
                } else if (this.edgeScrolling) {
                    this.edgeScrolling = false;
                    this.hoverAnimator.cancel();
                    this.initAnimator();
                }
            }

        }
    }

    public void initAnimator() {
        this.hoverAnimator = new MainActivityTimer(this);
    }

    public void removeDragImage() {
        if ((this.dragImage != null) && (this.activity != null)) {
            // The view is removed by a TaskDispatcher handed to runOnUiThread, while both fields
            // are cleared at once; if that call throws, the fields keep their values.
            try {
                ((MainActivity) this.activity).runOnUiThread(new TaskDispatcher(this,
                        this.dragImage,
                        (byte) 23,
                        false));
                this.dragImage = null;
                this.dragDetail = null;
            } catch (Exception e) {
                Logger2.logError("StartMenuGridAdapter", e);
            }

        }
    }

    public void computeIconSize() {
        int[] sizes = FontFileReader.iconSizes;
        // Starts from a table size picked by the activity's size bucket.
        int iconSizeDp = sizes[FontFileReader.sizeBucket(this.activity)];
        Resources res = this.activity.getResources();
        float density = res.getDisplayMetrics().density;
        if (this.availableWidth > 0) {
            // Available width in dp, less 7 dp of padding on each side.
            int availDp = Math.round((float) this.availableWidth / density) - 7 * 2;
            // The result never exceeds the table size and never falls below the smaller of the
            // table size and 36. For example, table 48 with 26 dp available gives max(36, 26) =
            // 36, and with 42 dp available gives 42.
            iconSizeDp = Math.max(Math.min(iconSizeDp, 36),
                    Math.min(iconSizeDp, availDp));
        }

        this.iconSize = iconSizeDp;
    }

    public void beginDrag(AppDetail detail, ImageView sourceView, int touchX, int touchY) {
        // Drag state is set before the UI work: drag mode turns on, the source icon plays its
        // scale-back animation and dropPending is cleared.
        this.dragActive = true;
        if (this.activity instanceof MainActivity)
            ((MainActivity) this.activity).setDragModeShown(true);

        this.animating = true;
        if (sourceView != null)
            sourceView.startAnimation(this.scaleBackAnim);

        this.dropPending = false;
        this.dragDetail = detail;
        // A pending hide callback and any popup still showing are cancelled before a
        // PopupShowRunnable is posted with the source view and touch point.
        if (this.pendingHide != null) {
            handler.removeCallbacks(this.pendingHide);
            this.pendingHide = null;
        }

        if ((this.popupWindow != null) && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }

        MainActivity ma = (MainActivity) this.activity;
        ma.runOnUiThread(new PopupShowRunnable(this, ma, sourceView,
                touchX, touchY));
    }

    public void moveDragImage(int x, int y) {
        if (this.dragImage != null && this.activity != null) {
            try {
                // Half the scaled icon size, matching the 1.2 scale set in startDrag. At 40 dp and
                // density 3 that is 120 px, so half is 72, and a touch at 500, 800 places the
                // image at 428, 728.
                float half = (int) FileUtils.dpToPx(
                        this.iconSize, this.activity) * 1.2F / 2.0F;
                this.dragImage.setX(x - half);
                this.dragImage.setY(y - half);
            } catch (Exception e) {
                Logger2.logError("StartMenuGridAdapter", e);
            }

        }
    }
}
