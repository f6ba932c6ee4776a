/*
 * Runs a drag-to-reorder gesture over the app drawer's RecyclerView: createDragView lays a scaled
 * copy of the touched icon over the activity content, onDragMove follows the pointer, and drop or
 * finishDrag ends the gesture. While this class owns the drag, the app moves inside the host
 * activity's allApps2 list through previewMove and moveItem, and updateAutoScroll scrolls near the
 * list edges. Once the dragging flag is set, moves and the final drop go to the
 * StartMenuGridAdapter instead. A kept drop saves the new order through AppOrderStore, and a
 * cancelled one restores the snapshot in dragList. Delayed steps run on a Handler bound to the
 * main looper, and each end path clears all drag fields.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Handles drag reordering of apps in the drawer.
 */
public final class DrawerReorderController {

    private static final String TAG = "DrawerReorder";

    public final Activity activity;
    public final RecyclerView recyclerView;
    /**
     * topView and titleView only give the hint bar its position and size; titleView and bottomView
     * are faded out under the bar and faded back in by clearDragView.
     */
    public final View topView;
    public final View titleView;
    @Nullable public final View bottomView;
    /**
     * Gives the MainActivity whose allApps2 list, bottomSheetBehavior and pendingAction drop and
     * finishDrag work on.
     */
    public final ActivityInstanceHolder host;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Overlay icon added to the content FrameLayout; dragViewSize is its side in pixels and is
     * used to center it on the pointer.
     */
    @Nullable public ImageView dragView;
    public int dragViewSize;
    @Nullable public TextView dropHint;
    @Nullable public GradientDrawable hintBackground;
    @Nullable public AppDetail dragApp;
    @Nullable public StartMenuGridAdapter dragAdapter;
    /**
     * Order that commitOrder restores on a cancelled drop, compared by reference against allApps2.
     */
    @Nullable public ArrayList dragList;
    public int startPosition = RecyclerView.NO_POSITION;
    /**
     * Last raw pointer position, reused by finishDrag and refreshDrag; a pointer above startY
     * counts as being over the hint bar.
     */
    public float touchX, touchY, startY;
    /**
     * Set when the drag has been handed to dragAdapter: from then on moves go to updateDrag, the
     * end goes to endDrag, and this class stops moving its own overlay.
     */
    public boolean dragging;
    /**
     * Set by onDragMove while the pointer is over the hint bar with the hint styled active and
     * edgeRunnable queued; cleared when the pointer leaves.
     */
    public boolean autoScrolling;
    /**
     * Makes requestOverlayPermission open the overlay settings at most once per drag; drop and
     * finishDrag reset it.
     */
    public boolean overlayWarned;

    /**
     * hoverPosition is the index previewMove last put the app at; targetPosition is the index
     * waiting for hoverRunnable.
     */
    public int hoverPosition = RecyclerView.NO_POSITION;
    public int targetPosition = RecyclerView.NO_POSITION;
    /**
     * Signed pixel step per scroll frame from updateAutoScroll; scrollScheduled keeps
     * scrollRunnable from being posted a second time while one post is pending.
     */
    public int scrollDelta;
    public boolean scrollScheduled;

    /**
     * Screen position of the content FrameLayout, filled by createDragView and showAddToHomeHint
     * and used to turn raw screen coordinates into overlay coordinates.
     */
    public final int[] tmpLocation = new int[2];
    /**
     * Reused by findPositionAt for child bounds so a pointer move does not allocate a Rect.
     */
    public final Rect tmpRect = new Rect();

    /**
     * hoverRunnable and edgeRunnable are posted on handler, so removeCallbacksAndMessages in drop
     * and finishDrag drops both when pending.
     */
    public final DragRunnable hoverRunnable = new DragRunnable(this, (byte) 0);
    public final DragRunnable edgeRunnable = new DragRunnable(this, (byte) 1);
    public final TaggedRunnable scrollRunnable = new TaggedRunnable(this, (byte) 16);

    public DrawerReorderController(Activity activity, RecyclerView recyclerView,
                                   View topView, View titleView,
                                   @Nullable View bottomView, ActivityInstanceHolder host) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.topView = topView;
        this.titleView = titleView;
        this.bottomView = bottomView;
        this.host = host;
    }

    /**
     * Cancels the view's animation and removes it from its parent, if it has one.
     */
    public static void detachView(@NonNull View view) {
        // Cancelling first means a pending withEndAction, such as the DropRunnable from
        // animateDropToSlot, does not run, since a ViewPropertyAnimator runs end actions only when
        // an animation ends normally.
        view.animate().cancel();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Matches by identity, not equals, so an equal but distinct AppDetail is not found; returns -1
     * when absent.
     */
    public static int indexOfApp(AppDetail target, @NonNull List list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == target) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True only when both lists hold the same instances in the same order; equal copies count as
     * different.
     */
    public static boolean isSameOrder(@NonNull ArrayList origin, @NonNull List copy) {
        if (origin.size() != copy.size()) return false;
        for (int i = 0; i < origin.size(); i++) {
            if (origin.get(i) != copy.get(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Ends the current drag without dropping and restores the order it started from.
     */
    public void finishDrag() {
        // Removes the pending hover and edge callbacks, and any other message on this handler,
        // before the state they read is cleared.
        handler.removeCallbacksAndMessages(null);
        // Fields are copied to locals because they are reset below, before the adapter call or the
        // restore uses them.
        final StartMenuGridAdapter adapter = dragging ? dragAdapter : null;
        final StartMenuGridAdapter adapter2 = dragAdapter;
        final ArrayList list = dragList;
        final AppDetail app = dragApp;
        final int startPos = startPosition;
        // Taken before dragApp is cleared; it gates the bottom sheet and pending action steps
        // below.
        boolean hadDrag = hasDraggedApp();
        this.dragApp = null;
        this.dragAdapter = null;
        this.dragList = null;
        this.startPosition = RecyclerView.NO_POSITION;
        this.hoverPosition = RecyclerView.NO_POSITION;
        this.targetPosition = RecyclerView.NO_POSITION;
        this.dragging = false;
        this.autoScrolling = false;
        this.overlayWarned = false;
        this.scrollDelta = 0;
        try {
            // Unlike drop, dragView is still set here, so the overlay is removed at once with no
            // settle animation.
            clearDragView();
            // An adapter-owned drag is ended there as not moved; otherwise the snapshot order is
            // restored.
            if (adapter != null) {
                adapter.endDrag((int) touchX, (int) touchY, false);
            } else if (list != null && adapter2 != null) {
                commitOrder(adapter2, list, app, startPos);
            }
            if (hadDrag) {
                MainActivity activity = host.activity;
                // The bottom sheet is made draggable again only when the drag was not handed to
                // the adapter.
                if (adapter == null) {
                    BottomSheetBehavior behavior = activity.bottomSheetBehavior;
                    if (behavior != null) {
                        behavior.setDraggable(true);
                    }
                }
                DeferredAction action = activity.pendingAction;
                // Cleared before running, so an action that stores a new pendingAction keeps it.
                activity.pendingAction = null;
                if (action != null) {
                    action.run();
                }
            }
        } catch (RuntimeException e) {
            // A failure while ending is logged, not thrown; the fields above are already reset by
            // then.
            Logger2.logError(TAG, e);
        }
    }

    /**
     * Negative positions and repeats of the pending target are ignored; each new target restarts a
     * 150 ms wait, so hoverRunnable runs only after the pointer stays on one position that long.
     */
    public void updateHoverPosition(int position) {
        if (position < 0 || position == targetPosition) {
            return;
        }
        targetPosition = position;
        handler.removeCallbacks(hoverRunnable);
        handler.postDelayed(hoverRunnable, 150);
    }

    /**
     * Ends an active drag as cancelled at the last pointer position; if that throws, the error is
     * logged and finishDrag clears what remains.
     */
    public void refreshDrag() {
        if (!hasDraggedApp()) {
            return;
        }
        try {
            drop(touchX, touchY, false);
        } catch (RuntimeException e) {
            Logger2.logError(TAG, e);
            finishDrag();
        }
    }

    /**
     * @return the adapter position under the given raw screen coordinates, or
     * {@link RecyclerView#NO_POSITION} if there is none
     */
    public int findPositionAt(float x, float y) {
        // Example of the fallback below: with the last item's bounds top 400, bottom 500, right
        // 300, a point (350, 450) beside it or (100, 600) under it gives the last position, while
        // (100, 200) in a gap above gives NO_POSITION.
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (lm != null && adapter != null && adapter.getItemCount() != 0) {
            int[] rvLoc = new int[2];
            recyclerView.getLocationOnScreen(rvLoc);
            int localX = Math.round(x - rvLoc[0]);
            int localY = Math.round(y - rvLoc[1]);
            // Points outside the list's own bounds never map to a position.
            if (localX >= 0 && localY >= 0 && localX < recyclerView.getWidth() && localY < recyclerView.getHeight()) {
                Rect rect = tmpRect;
                // Attached children are searched from the last one backwards; a hit whose holder
                // has no adapter position is passed over.
                for (int i = lm.getChildCount() - 1; i >= 0; i--) {
                    View child = lm.getChildAt(i);
                    if (child != null) {
                        lm.getDecoratedBoundsWithMargins(child, rect);
                        if (rect.contains(localX, localY)) {
                            RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                            int pos = vh != null ? vh.getAdapterPosition() : RecyclerView.NO_POSITION;
                            if (pos != RecyclerView.NO_POSITION) {
                                return pos;
                            }
                        }
                    }
                }
                int last = adapter.getItemCount() - 1;
                // The fallback applies only while the last item is bound to a view; otherwise
                // NO_POSITION is returned.
                RecyclerView.ViewHolder lastHolder = recyclerView.findViewHolderForAdapterPosition(last);
                if (lastHolder != null) {
                    lm.getDecoratedBoundsWithMargins(lastHolder.itemView, rect);
                    // Below the last item, or beside it on its row, counts as the last position.
                    if (localY < rect.bottom && (localY < rect.top || localX < rect.right)) {
                        return RecyclerView.NO_POSITION;
                    }
                    return last;
                }
                return RecyclerView.NO_POSITION;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    /**
     * The active look needs a non-null background; without one the resource background and white
     * text are used.
     */
    public void styleHintView(@NonNull TextView hint, boolean active, @Nullable GradientDrawable background) {
        if (active && background != null) {
            hint.setBackground(background);
            hint.setTextColor(Color.BLACK);
        } else {
            hint.setBackgroundResource(R.drawable.search_widget_bg);
            hint.setTextColor(Color.WHITE);
        }
        // Set after the background, since assigning a background drawable that has padding
        // replaces the view's padding.
        int padding = Math.round(dpToPx(16.0f));
        hint.setPadding(padding, 0, padding, 0);
    }

    /**
     * Ends the drag at the given raw screen coordinates. When {@code moved} is set the
     * new order is kept and saved, otherwise the order the drag started from is restored.
     */
    public void drop(float x, float y, boolean moved) {
        MainActivity activity = host.activity;
        handler.removeCallbacksAndMessages(null);
        this.scrollDelta = 0;
        // Non-null only for an adapter-owned drag; adapter2 keeps the adapter in both cases for
        // the local save and restore path.
        final StartMenuGridAdapter adapter = this.dragging ? dragAdapter : null;
        final StartMenuGridAdapter adapter2 = dragAdapter;
        final AppDetail app = dragApp;
        final ArrayList list = dragList;
        final int startPos = startPosition;
        boolean stateChanged;
        int targetPos;
        // For a kept drag this class still owns, the final pointer position is applied at once
        // when it differs from where previewMove last put the app; stateChanged records that the
        // list just changed.
        if (adapter == null && moved && app != null && adapter2 != null
                && (targetPos = findPositionAt(x, y)) >= 0 && targetPos != hoverPosition) {
            previewMove(targetPos);
            stateChanged = true;
        } else {
            stateChanged = false;
        }
        final ImageView view = dragView;
        // Cleared before clearDragView so that call leaves the overlay on screen for the settle
        // step while still removing the hint bar.
        dragView = null;
        dragApp = null;
        dragAdapter = null;
        dragList = null;
        startPosition = RecyclerView.NO_POSITION;
        this.hoverPosition = RecyclerView.NO_POSITION;
        this.targetPosition = RecyclerView.NO_POSITION;
        this.dragging = false;
        this.autoScrolling = false;
        this.overlayWarned = false;
        this.scrollDelta = 0;
        clearDragView();
        // An adapter-owned drag only removes the overlay and lets endDrag finish.
        if (adapter != null) {
            if (view != null) {
                detachView(view);
            }
            adapter.endDrag((int) x, (int) y, moved);
        } else if (app != null && adapter2 != null && list != null) {
            ArrayList allApps = activity.allApps2;
            if (moved) {
                // Nothing is saved when the kept order matches the snapshot.
                if (!isSameOrder(allApps, list)) {
                    int idx = -1;
                    for (int aux = 0; aux < allApps.size(); aux++) {
                        if (allApps.get(aux) == app) {
                            idx = aux;
                            break;
                        }
                    }
                    if (idx >= 0) {
                        // The app's key is moved in the stored key list to just after the key of
                        // the app now before it, or to the front at index 0. Example: stored [a,
                        // b, c, d] and allApps2 [a, c, d, b] with b dragged gives [a, c, d] after
                        // removal, d at 2, so b goes to 3 for [a, c, d, b].
                        ArrayList saved = AppOrderStore.loadDrawerOrderKeys(this.activity);
                        List beforeSave = new ArrayList<>(saved);
                        AppOrderStore.mergeAppDetails(saved, allApps, null);
                        String appKey = AppOrderStore.appDetailKey(app);
                        saved.remove(appKey);
                        if (idx == 0) {
                            saved.add(0, appKey);
                        } else {
                            String prevKey = AppOrderStore.appDetailKey((AppDetail) allApps.get(idx - 1));
                            int prevIdx = saved.indexOf(prevKey);
                            // When the neighbour's key is not in the stored list, the app goes to
                            // its end.
                            int insertAt = prevIdx < 0 ? saved.size() : prevIdx + 1;
                            saved.add(insertAt, appKey);
                        }
                        // Writes only when the key list differs from the copy taken before
                        // mergeAppDetails.
                        if (!saved.equals(beforeSave)) {
                            AppOrderStore.saveDrawerOrder(this.activity, saved);
                        }
                    }
                }
                // After a last-moment previewMove the settle step is posted to the RecyclerView
                // instead of run now; otherwise the overlay animates straight to the slot.
                if (stateChanged) {
                    recyclerView.post(new DropRunnable(this, view, app, (byte) 0));
                } else {
                    animateDropToSlot(view, app);
                }
            } else {
                // A cancelled drop removes the overlay and restores the snapshot order.
                if (view != null) {
                    detachView(view);
                }
                commitOrder(adapter2, list, app, startPos);
            }
        } else if (view != null) {
            // With no drag state left, only a leftover overlay is removed.
            detachView(view);
        }
        if (adapter == null) {
            BottomSheetBehavior behavior = activity.bottomSheetBehavior;
            if (behavior != null) {
                behavior.setDraggable(true);
            }
        }
        // As in finishDrag the pending action is cleared before it runs, but here it runs even
        // when no app was being dragged.
        DeferredAction action = activity.pendingAction;
        activity.pendingAction = null;
        if (action != null) {
            action.run();
        }
    }

    /**
     * Move the drag overlay to the given raw screen coordinates.
     */
    public void moveDragView(float x, float y) {
        // Centers the overlay on the pointer in content coordinates; the 1.2 scale pivots on the
        // view's center by default, so it stays centered. Example: size 60, content at (0, 80),
        // pointer (200, 300) gives X 170 and Y 190.
        if (dragView != null) {
            dragView.setX(x - tmpLocation[0] - dragViewSize / 2f);
            dragView.setY(y - tmpLocation[1] - dragViewSize / 2f);
        }
    }

    /**
     * @return whether an app is currently being dragged
     */
    public boolean hasDraggedApp() {
        return dragApp != null;
    }

    /**
     * @return {@code true} while an app is dragged and the drag has not been handed
     * over to the adapter
     */
    public boolean isDragReady() {
        return dragApp != null && !dragging;
    }

    /**
     * Animates the dragged icon into the app's slot in the list, or removes it right
     * away if that slot is not shown.
     */
    public void animateDropToSlot(@Nullable ImageView temp, AppDetail app) {
        MainActivity activity = host.activity;
        // The slot is found by identity in the current list; a missing holder or icon, a hidden
        // list or a zero-width icon skips the animation.
        int targetIndex = indexOfApp(app, activity.allApps2);
        View iconView = null;
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.ViewHolder holder;
        if (targetIndex >= 0) {
            holder = recyclerView.findViewHolderForAdapterPosition(targetIndex);
        } else {
            holder = null;
        }
        if (holder != null) {
            iconView = holder.itemView.findViewById(R.id.iv_icon);
        }
        if (temp != null && holder != null && iconView != null && recyclerView.isShown() && iconView.getWidth() > 0) {
            View itemView = holder.itemView;
            int[] iconLoc = new int[2];
            iconView.getLocationOnScreen(iconLoc);
            // Aim at the slot's resting place, leaving out the item's current translation.
            float left = iconLoc[0] - tmpLocation[0] - itemView.getTranslationX();
            // Example: icon 48 px wide, overlay 60 px, left 100 gives targetX (48 - 60) / 2 + 100
            // = 94, centering the overlay on the icon.
            float targetX = (iconView.getWidth() - dragViewSize) / 2.0f + left;
            float top = iconLoc[1] - tmpLocation[1] - itemView.getTranslationY();
            float targetY = (iconView.getHeight() - dragViewSize) / 2.0f + top;
            // Scale and alpha return to 1 so the overlay matches the real icon when the
            // DropRunnable end action runs after 150 ms.
            temp.animate().x(targetX).y(targetY).scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(150)
                    .withEndAction(new DropRunnable(this, temp, app, (byte) 1)).start();
            return;
        }
        if (temp != null) {
            detachView(temp);
        }
        // When called from drop, dragApp is already null, so every attached child is made visible.
        updateItemVisibility(activity.allApps2, app);
    }

    /**
     * Create the scaled-up drag overlay view.
     */
    public void createDragView(@Nullable ImageView sourceIcon, float x, float y) {
        // Needs the content view to be a FrameLayout; otherwise no overlay is made and dragView
        // stays null.
        Activity activity = this.activity;
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof FrameLayout)) {
            return;
        }
        FrameLayout restartState = (FrameLayout) content;
        // Records the content's screen position for moveDragView and animateDropToSlot.
        restartState.getLocationOnScreen(tmpLocation);
        // Determine the drag view size from the source icon
        int size;
        // A source icon not yet laid out falls back to 56 dp.
        if (sourceIcon != null && sourceIcon.getWidth() > 0) {
            size = sourceIcon.getWidth();
        } else {
            size = Math.round(dpToPx(56.0f));
        }
        ImageView dragIcon = new ImageView(activity);
        Drawable drawable;
        if (sourceIcon != null) {
            drawable = sourceIcon.getDrawable();
        } else {
            drawable = null;
        }
        // The drawable is copied from its constant state and mutated so changes to the copy stay
        // off the source icon's shared state; a drawable without a constant state is shared as is.
        dragIcon.setImageDrawable(drawable != null && drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable(activity.getResources()).mutate() : drawable);
        if (sourceIcon != null) {
            dragIcon.setScaleType(sourceIcon.getScaleType());
            dragIcon.setPadding(sourceIcon.getPaddingLeft(), sourceIcon.getPaddingTop(),
                    sourceIcon.getPaddingRight(), sourceIcon.getPaddingBottom());
        }
        dragIcon.setImportantForAccessibility(2);
        dragIcon.setElevation(dpToPx(10.0f));
        // The overlay starts 80 % opaque at 1.2 scale and raised by 10 dp above the list.
        dragIcon.setAlpha(0.8f);
        dragIcon.setScaleX(1.2f);
        dragIcon.setScaleY(1.2f);
        // Add as a temporary overlay with absolute positioning
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        restartState.addView(dragIcon, lp);
        this.dragView = dragIcon;
        this.dragViewSize = size;
        moveDragView(x, y);
    }

    /**
     * Returns true only while a drag is active and SettingsUtils.canDrawOverlays is false. When
     * overlays are allowed, the first call per drag opens the overlay settings through
     * ActivityStateUtil and returns false; later calls return false without acting.
     */
    public boolean requestOverlayPermission() {
        AppDetail app = dragApp;
        StartMenuGridAdapter adapter = dragAdapter;
        if (app != null && adapter != null) {
            if (!SettingsUtils.canDrawOverlays(activity)) {
                return true;
            }
            if (!overlayWarned) {
                overlayWarned = true;
                ActivityStateUtil.openOverlaySettings(activity);
                return false;
            }
        }
        return false;
    }

    public void onDragMove(float x, float y) {
        touchX = x;
        touchY = y;
        // Once handed to the adapter, each move is written into its tempLocation and forwarded to
        // updateDrag; this class's overlay, hint and auto-scroll are skipped.
        StartMenuGridAdapter adapter = dragging ? dragAdapter : null;
        if (adapter != null) {
            int rawX = (int) x;
            int rawY = (int) y;
            // Update adapter with coordinates
            int[] location = adapter.tempLocation;
            location[0] = rawX;
            location[1] = rawY;
            adapter.updateDrag(rawX, rawY);
            return;
        }
        // dragging without an adapter leaves nowhere to send the move, so it is ignored.
        if (dragging) {
            return;
        }
        moveDragView(x, y);
        // Above startY the pointer is over the "Add to home screen" bar.
        boolean requestingPermission = y < startY && requestOverlayPermission();
        if (requestingPermission) {
            // Over the bar, auto-scroll stops and, on entry only, the hint turns active and
            // edgeRunnable is queued for 300 ms later; staying there does not queue it again.
            updateAutoScroll(Float.NaN);
            if (!autoScrolling) {
                autoScrolling = true;
                TextView hint = dropHint;
                if (hint != null) {
                    styleHintView(hint, true, hintBackground);
                }
                handler.postDelayed(edgeRunnable, 300L);
            }
            return;
        }
        // Leaving the bar restores the inactive style and cancels the queued edgeRunnable before
        // normal scrolling and hover tracking resume.
        if (this.autoScrolling) {
            this.autoScrolling = false;
            TextView dropHint = this.dropHint;
            if (dropHint != null) {
                styleHintView(dropHint, false, this.hintBackground);
            }
            handler.removeCallbacks(edgeRunnable);
        }
        updateAutoScroll(y);
        updateHoverPosition(findPositionAt(x, y));
    }

    /**
     * Moves an item in the list and the adapter, keeping the first visible row in place.
     */
    public void moveItem(StartMenuGridAdapter adapter, @NonNull ArrayList items, int from, int to) {
        if (from == to) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int firstVisible = RecyclerView.NO_POSITION;
        int offset = 0;
        // Only a LinearLayoutManager, or a subclass such as GridLayoutManager, lets the first
        // visible row's position and offset be kept.
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            firstVisible = llm.findFirstVisibleItemPosition();
            View firstChild = firstVisible != RecyclerView.NO_POSITION ? llm.findViewByPosition(firstVisible) : null;
            if (firstChild != null) {
                new Rect();
                ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) firstChild.getLayoutParams();
                // The offset is the row's top including decoration and margin, measured from the
                // list's top padding.
                int top = llm.getDecoratedTop(firstChild) - lp.topMargin;
                offset = top - llm.getPaddingTop();
            } else {
                firstVisible = RecyclerView.NO_POSITION;
            }
        }
        AppDetail app = (AppDetail) items.remove(from);
        items.add(to, app);
        adapter.notifyItemMoved(from, to);
        // The scroll position is reset only when the first visible item lies in the moved range,
        // so notifyItemMoved does not shift the rows in view. Example: moving 2 to 5 with first
        // visible 3 restores 3 at its old offset; with first visible 7 nothing is done.
        if (firstVisible != RecyclerView.NO_POSITION && firstVisible >= Math.min(from, to)
                && firstVisible <= Math.max(from, to)) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            llm.scrollToPositionWithOffset(firstVisible, offset);
        }
    }

    /**
     * Removes the overlay and the hint bar; titleView and bottomView fade back in over 150 ms only
     * when a hint bar existed.
     */
    public void clearDragView() {
        ImageView drag = dragView;
        if (drag != null) {
            detachView(drag);
        }
        dragView = null;
        TextView hint = dropHint;
        if (hint != null) {
            detachView(hint);
            View title = titleView;
            title.animate().cancel();
            title.animate().alpha(1f).setDuration(150).start();
            View bottom = bottomView;
            if (bottom != null) {
                bottom.animate().cancel();
                bottom.animate().alpha(1f).setDuration(150).start();
            }
        }
        dropHint = null;
        hintBackground = null;
    }

    /**
     * Moves the dragged app back to {@code drop} and, if the list still differs,
     * restores the order saved in {@code list}.
     */
    public void commitOrder(StartMenuGridAdapter adapter, ArrayList list, AppDetail app, int drop) {
        // Example: snapshot [a, b, c], current [b, a, c], app a, drop 0: a is found at 1 and moved
        // to 0, the lists then match, and only visibility is refreshed.
        ArrayList allApps = host.activity.allApps2;
        boolean orderChanged = !isSameOrder(allApps, list);
        // The single move is tried only when the lengths match and drop is a valid index.
        if (orderChanged && app != null && allApps.size() == list.size()
                && drop >= 0 && drop < allApps.size()) {
            int current = indexOfApp(app, allApps);
            if (current >= 0) {
                moveItem(adapter, allApps, current, drop);
            }
        }
        // If one move was not enough, the whole list is replaced with the snapshot and fully
        // rebound.
        if (!isSameOrder(allApps, list)) {
            // Restore the saved order
            allApps.clear();
            allApps.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            updateItemVisibility(allApps, app);
        }
    }

    /**
     * Sets the auto-scroll step from how close the pointer is to the list's top or
     * bottom edge; {@code NaN} stops scrolling.
     */
    public void updateAutoScroll(float y) {

        // Example at density 1: edge zone 48 px, top 100, pointer at 124 gives velocity -(148 -
        // 124) / 48 = -0.5, speed 2 + 0.5 × 14 = 9, so delta is -9 px per frame.
        int delta = 0;
        if (!Float.isNaN(y)) {
            RecyclerView recyclerView = this.recyclerView;
            int[] rvLoc = new int[2];
            recyclerView.getLocationOnScreen(rvLoc);
            float edge0 = dpToPx(48.0f);
            float top = rvLoc[1] + recyclerView.getPaddingTop();
            WindowInsetsCompat windowInsets2 = ViewCompat.getRootWindowInsets(recyclerView);
            // The bottom edge is the lower of the list's bottom and the root view's bottom less
            // the system bar inset, so a list reaching under that bar still scrolls before the
            // pointer gets there.
            int bottomInset = windowInsets2 != null ? windowInsets2.getInsets(WindowInsetsCompat.Type.systemBars()).bottom : 0;
            View rootView = recyclerView.getRootView();
            int[] rootLoc = new int[2];
            rootView.getLocationOnScreen(rootLoc);
            float bottomEdge = Math.min(rvLoc[1] + recyclerView.getHeight(), rootView.getHeight() + rootLoc[1] - bottomInset);
            // Velocity grows linearly from 0 at the zone's inner edge to a magnitude capped at 1,
            // negative near the top; the pixel speed then spans 2 dp to 16 dp.
            float velocity = y < top + edge0 ? -Math.min(1.0f, (top + edge0 - y) / edge0) :
                    y > bottomEdge - edge0 ? Math.min(1.0f, (y - (bottomEdge - edge0)) / edge0) : 0.0f;
            if (velocity != 0.0f) {
                float minSpeed = dpToPx(2.0f);
                float maxSpeed = dpToPx(16.0f);
                float speed = minSpeed + Math.abs(velocity) * (maxSpeed - minSpeed);
                delta = Math.round(Math.signum(velocity) * speed);
            }
        }
        // A zero delta, including the one from NaN, posts nothing; a post happens only while
        // scrollScheduled is false.
        scrollDelta = delta;
        if (delta != 0 && !scrollScheduled) {
            scrollScheduled = true;
            recyclerView.postOnAnimation(scrollRunnable);
        }
    }

    /**
     * Hides the child showing the dragged app and rebinds the app's slot when it is
     * not among the attached children.
     */
    public void updateItemVisibility(@NonNull ArrayList current, @Nullable AppDetail app) {
        // Found by identity; a null app matches only a null entry.
        int dropIndex = indexOfApp(app, current);
        boolean dragHiddenSlot = false;
        for (int aux = 0; aux < recyclerView.getChildCount(); aux++) {
            View child = recyclerView.getChildAt(aux);
            RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
            int pos = vh != null ? vh.getAdapterPosition() : RecyclerView.NO_POSITION;
            // Hide only the dragged app while the drag is not handed to the adapter.
            AppDetail item;
            // A child is hidden only when it shows dragApp and the drag is still this class's;
            // every other attached child is made visible.
            int visibility = pos >= 0 && pos < current.size() && (item = (AppDetail) current.get(pos)) != null
                    && item == dragApp && !dragging ? View.INVISIBLE : View.VISIBLE;
            child.setVisibility(visibility);
            if (pos >= 0 && pos == dropIndex) {
                dragHiddenSlot = true;
            }
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (dropIndex >= 0 && !dragHiddenSlot) {
            // Skipped during a layout pass, where RecyclerView rejects adapter change
            // notifications.
            if (adapter != null && !recyclerView.isComputingLayout()) {
                adapter.notifyItemChanged(dropIndex);
            }
        }
    }

    /**
     * Preview-reorder: move the dragged item to the target position in the list
     * and animate the transition.
     */
    public void previewMove(int target) {
        AppDetail app = dragApp;
        StartMenuGridAdapter adapter = dragAdapter;
        if (app == null || adapter == null) {
            return;
        }
        ArrayList allApps = host.activity.allApps2;
        int idx = indexOfApp(app, allApps);
        if (idx < 0) {
            return;
        }
        // The target is clamped to the last index. Example: 10 apps and target 14 give 9; if that
        // equals the app's index nothing moves and hoverPosition just records the current index.
        int size = allApps.size();
        int clamped = Math.min(target, size - 1);
        if (clamped >= 0 && clamped != idx) {
            moveItem(adapter, allApps, idx, clamped);
            this.hoverPosition = clamped;
            return;
        }
        this.hoverPosition = idx;
    }

    /**
     * Shows the "Add to home screen" bar over the title row and fades the title and
     * bottom views out beneath it. The bar starts at the title's offset within the
     * top view and matches the title's height.
     */
    public void showAddToHomeHint() {
        Activity activity = this.activity;
        // Shown only when SettingsUtils.canDrawOverlays is false, the content is a FrameLayout and
        // the title has been laid out.
        if (SettingsUtils.canDrawOverlays(activity)) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof FrameLayout)) {
            return;
        }
        View titleRef = titleView;
        if (titleRef.getWidth() <= 0 || titleRef.getHeight() <= 0) {
            return;
        }
        FrameLayout layout = (FrameLayout) content;
        layout.getLocationOnScreen(tmpLocation);
        int[] titleLoc = new int[2];
        int[] topLoc = new int[2];
        titleRef.getLocationOnScreen(titleLoc);
        View topRef = topView;
        topRef.getLocationOnScreen(topLoc);
        // Example: top view at x 0 and 1080 wide, title at x 40 and 300 wide gives textStartX 40
        // and width max(300, 1080 - 80) = 1000, so the bar keeps the title's left inset on both
        // sides.
        int textStartX = Math.max(0, titleLoc[0] - topLoc[0]);
        int topLeft = topLoc[0] + textStartX;
        int overlayWidth = Math.max(titleRef.getWidth(), topRef.getWidth() - textStartX * 2);
        TextView hint = new TextView(activity);
        hint.setText(R.string.add_to_home_screen);
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        hint.setSingleLine(true);
        hint.setGravity(Gravity.CENTER);
        if (titleRef instanceof TextView) {
            Typeface typeface = ((TextView) titleRef).getTypeface();
            if (typeface != null) {
                hint.setTypeface(typeface);
            }
        }
        // Horizontal gradient: 2-color stops
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xFFFEE600, 0xFFFF00FE});
        bg.setCornerRadius(activity.getResources().getDimension(R.dimen.large_margin));
        // The gradient is not shown yet: the inactive style sets the resource background, and the
        // gradient is kept in hintBackground for when the pointer is over the bar.
        styleHintView(hint, false, bg);
        hint.setImportantForAccessibility(2);
        // Position: aligned to title's text, matching title's height, overlaying the title row.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(overlayWidth, titleRef.getHeight(), 8388659);
        // Margins place the bar in content coordinates, at the title's top edge.
        lp.leftMargin = topLeft - tmpLocation[0];
        lp.topMargin = titleLoc[1] - tmpLocation[1];
        layout.addView(hint, lp);
        // The bar fades in while the title and bottom views fade out; clearDragView fades them
        // back.
        hint.setAlpha(0f);
        hint.animate().alpha(1f).setDuration(150).start();
        titleRef.animate().alpha(0f).setDuration(150).start();
        if (bottomView != null) {
            bottomView.animate().alpha(0f).setDuration(150).start();
        }
        this.dropHint = hint;
        this.hintBackground = bg;
    }
}
