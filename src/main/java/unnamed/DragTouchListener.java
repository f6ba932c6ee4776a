/*
 * Touch handler for one start-menu grid icon that turns press-and-move into a drag and ends it on
 * release or cancel. All gesture state lives in the shared StartMenuGridAdapter: start point, last
 * point, drag flags, dragged index, popup and pending hide. Any listener built with the same
 * adapter therefore reads and writes the same fields. Down records the start point and resets the
 * flags. Move, while dropPending is set, stops parent interception past 10 px and starts a drag
 * past 30 px. Up drops a dragged app and returns true; every other path returns false.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

import java.util.ArrayList;

public final class DragTouchListener implements View.OnTouchListener {
    public final StartMenuGridAdapter state;
    public final StartMenuViewHolder holder;

    public DragTouchListener(final StartMenuGridAdapter state, final StartMenuViewHolder holder) {
        this.state = state;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        StartMenuViewHolder ih = this.holder;
        final ImageView iv = ih.iconView;
        StartMenuGridAdapter s = this.state;
        final int[] loc = s.tempLocation;
        final Animation scaleBack = s.scaleBackAnim;
        // tempPosition is written only on down, so move distances are measured from where the
        // gesture began. tempLocation follows the finger on each move.
        final int[] lastSavedPosition = s.tempPosition;
        final Handler handler = s.handler;
        final ArrayList appList = s.apps;
        final Activity activity = s.activity;
        final int rawX = (int) event.getRawX();
        final int rawY = (int) event.getRawY();

        // The MotionEvent action values 0–3 are down, up, move and cancel. Other actions fall to
        // default and are ignored.
        switch (event.getAction()) {
            case 0:
                lastSavedPosition[0] = rawX;
                lastSavedPosition[1] = rawY;
                loc[0] = rawX;
                loc[1] = rawY;
                s.dragActive = false;
                s.animating = false;
                s.scrolling = false;
                int pos = ih.getAdapterPosition();
                // Only an index inside the current list is kept, and −1 marks that no valid app is
                // being dragged. The up handler checks this before dropping.
                s.draggedIndex = (pos >= 0 && pos < appList.size()) ? pos : -1;
                // Returning false lets the view's own click and long-click handling see the down
                // event.
                return false;

            case 1:
                if (view.getParent() != null) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }

                // Edge scrolling must stop on release: the hover animator is cancelled and
                // initAnimator is called again.
                if (s.edgeScrolling) {
                    s.edgeScrolling = false;
                    s.hoverAnimator.cancel();
                    s.initAnimator();
                }

                s.refreshHomeScreens();
                int idx0;
                // A drop needs an active drag and a draggedIndex that still lies inside the list.
                if (s.dragActive && (idx0 = s.draggedIndex) >= 0 && idx0 < appList.size()) {
                    idx0 = s.draggedIndex;
                    AppDetail dragApp = s.dragDetail;

                    s.dragActive = false;
                    s.draggedIndex = -1;
                    s.removeDragImage();
                    // The detail saved when the drag began takes precedence. The list entry at the
                    // saved index is used only when none was saved, after checking again that the
                    // index is in range.
                    if (dragApp != null) {
                        s.dropApp(dragApp, rawX, rawY);
                    } else if (idx0 < appList.size()) {
                        s.dropApp((AppDetail) appList.get(idx0), rawX, rawY);
                    }

                    MainActivity ma0 = (MainActivity) activity;
                    // The follow-up task with code 22 is posted to the handler 500 ms later rather
                    // than run at once.
                    handler.postDelayed(new TaskDispatcher(this, ma0, (byte) 22, false), 500L);
                    return true;
                } else {
                    // Without a completed drop, the icon scales back if a drop was still pending,
                    // and the follow-up task runs on the UI thread if an animation had started.
                    // Drag state is then cleared either way.
                    if (s.dropPending) {
                        s.dropPending = false;
                        iv.startAnimation(scaleBack);
                    }

                    if (s.animating) {
                        MainActivity ma1 = (MainActivity) activity;
                        ma1.runOnUiThread(new TaskDispatcher(this, ma1, (byte) 22, false));
                    }

                    s.removeDragImage();
                    s.dragActive = false;
                    s.draggedIndex = -1;
                    return false;
                }

            case 2:
                // The distance is measured from the down point. Moving 18 px across and 24 px down
                // gives √(324 + 576) = 30, which passes the 10 px test but not the strict "> 30"
                // test.
                float dx = Math.abs(lastSavedPosition[0] - rawX);
                float dy1 = Math.abs(lastSavedPosition[1] - rawY);
                float distance = (float) Math.sqrt(dx * dx + dy1 * dy1);
                // Past 10 px with a drop pending, the parent is asked not to intercept, so it
                // cannot take over the gesture before a drag starts.
                if (s.dropPending && distance > 10.0F && !s.dragActive && view.getParent() != null) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }

                MainActivity ma2;
                // Drawer-reorder path: the host must be MainActivity with custom drawer order on
                // and no search text. ma2 is assigned only after the instanceof test succeeds.
                if (s.dropPending
                        && distance > 30.0F
                        && !s.dragActive
                        && activity instanceof MainActivity
                        && SettingsUtils.isDrawerCustomOrder((ma2 = (MainActivity) activity).mainActivity)
                        && !ma2.hasSearchText()) {
                    // Clearing dropPending makes this branch run at most once per gesture. The
                    // pending hide callback and any open popup are cancelled so neither acts
                    // during the drag.
                    s.dropPending = false;
                    iv.clearAnimation();
                    PendingHide pendingHide = s.pendingHide;
                    if (pendingHide != null) {
                        handler.removeCallbacks(pendingHide);
                        s.pendingHide = null;
                    }

                    PopupWindow pw = s.popupWindow;
                    if (pw != null && pw.isShowing()) {
                        pw.dismiss();
                        s.popupWindow = null;
                    }

                    // The adapter position is read again and range-checked, since it may be −1
                    // (NO_POSITION) or past the list end if the adapter changed.
                    pos = ih.getAdapterPosition();
                    if (pos >= 0 && pos < appList.size()) {
                        MainActivity ma3 = (MainActivity) activity;
                        AppDetail t = (AppDetail) appList.get(pos);
                        DrawerReorderController reorderer = ma3.drawerReorderer;

                        if (reorderer != null
                                && !reorderer.hasDraggedApp()
                                && SettingsUtils.isDrawerCustomOrder(ma3.mainActivity)
                                && !ma3.hasSearchText()) {
                            ma3.drawerCancelSent = false;
                            float touchX = rawX;
                            float touchY = rawY;
                            // The index comes from host.allApps2, not the adapter's list, so it
                            // can differ from pos.
                            MainActivity host = reorderer.host.activity;
                            // start reordering the drawer with the touched app
                            if (!reorderer.hasDraggedApp()) {
                                int index = DrawerReorderController.indexOfApp(t, host.allApps2);
                                if (index >= 0) {
                                    reorderer.dragApp = t;
                                    reorderer.dragAdapter = s;
                                    // Moves during the drag then act on a copy, not on
                                    // host.allApps2 itself.
                                    reorderer.dragList = new ArrayList<>(host.allApps2);
                                    reorderer.startPosition = index;
                                    reorderer.hoverPosition = index;
                                    reorderer.targetPosition = -1;
                                    reorderer.dragging = false;
                                    reorderer.autoScrolling = false;
                                    reorderer.overlayWarned = false;
                                    reorderer.scrollDelta = 0;
                                    reorderer.touchX = touchX;
                                    reorderer.touchY = touchY;
                                    try {
                                        int[] screenLocation = new int[2];
                                        View container = reorderer.titleView;
                                        container.getLocationOnScreen(screenLocation);
                                        int top = screenLocation[1];
                                        // startY is the bottom edge of titleView on screen, less
                                        // 12 dp. For example, top 80 px, height 100 px and
                                        // dpToPx(12) giving 36 make 144.
                                        reorderer.startY = container.getHeight() + top - reorderer.dpToPx(12.0F);
                                        RecyclerView.ViewHolder cell = reorderer.recyclerView.findViewHolderForAdapterPosition(index);
                                        if (cell != null) {
                                            // INVISIBLE: the source cell keeps its space while
                                            // the drag view stands in for it.
                                            cell.itemView.setVisibility(View.INVISIBLE);
                                        }
                                        reorderer.createDragView(iv, touchX, touchY);
                                        reorderer.showAddToHomeHint();
                                    } catch (RuntimeException e) {
                                        Logger2.logError("DrawerReorder", e);
                                        reorderer.finishDrag();
                                        loc[0] = rawX;
                                        loc[1] = rawY;
                                        s.updateDrag(rawX, rawY);
                                        return false;
                                    }
                                    // Once the reorder has started, the popup is dismissed, the
                                    // bottom sheet stops accepting user drags, and the soft
                                    // keyboard is hidden with the search field losing focus.
                                    ListUtil.dismissPopup();
                                    BottomSheetBehavior bsb = ma3.bottomSheetBehavior;
                                    if (bsb != null) {
                                        bsb.setDraggable(false);
                                    }

                                    if (ma3.searchInput != null) {
                                        InputMethodManager imm = (InputMethodManager) ma3.getSystemService("input_method");

                                        if (imm != null) {
                                            imm.hideSoftInputFromWindow(ma3.searchInput.getWindowToken(), 0);
                                        }

                                        ma3.searchInput.clearFocus();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // With the home layout locked, a 30 px move shows a warning instead of
                    // dragging. The scrolling flag, reset on down, limits this to once per
                    // gesture.
                    if (s.dropPending && distance > 30.0F && !s.dragActive && SettingsUtils.isHomeLayoutLocked(activity)) {
                        if (!s.scrolling) {
                            s.scrolling = true;
                            ActivityStateUtil.showWarning(activity);
                        }
                    } else if (s.dropPending && distance > 30.0F && !s.dragActive) {
                        pos = ih.getAdapterPosition();
                        if (pos >= 0 && pos < appList.size()) {
                            AppDetail app = (AppDetail) appList.get(pos);

                            s.beginDrag(app, iv, rawX, rawY);
                        } else {
                            s.dropPending = false;
                            s.dragActive = false;
                            if (view.getParent() != null) {
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                            }

                            return false;
                        }
                    }
                }

                // Every move that reaches here updates tempLocation and calls updateDrag, whether
                // or not a drag has started.
                loc[0] = rawX;
                loc[1] = rawY;
                s.updateDrag(rawX, rawY);
                return false;
            // Cancel follows the up path without a drop. It also removes any pending hide
            // callback, and it never drops the app.
            case 3:
                if (view.getParent() != null) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }

                if (s.edgeScrolling) {
                    s.edgeScrolling = false;
                    s.hoverAnimator.cancel();
                    s.initAnimator();
                }

                s.refreshHomeScreens();
                PendingHide pendingHide2 = s.pendingHide;
                if (pendingHide2 != null) {
                    handler.removeCallbacks(pendingHide2);
                    s.pendingHide = null;
                }

                if (s.dropPending) {
                    s.dropPending = false;
                    iv.startAnimation(scaleBack);
                }

                if (s.animating) {
                    MainActivity ma4 = (MainActivity) activity;
                    ma4.runOnUiThread(new TaskDispatcher(this, ma4, (byte) 22, false));
                }

                s.removeDragImage();
                s.dragActive = false;
                s.draggedIndex = -1;
                return false;

            default:
                return false;
        }
    }
}
