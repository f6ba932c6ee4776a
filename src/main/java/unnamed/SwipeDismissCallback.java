/*
 * Lets a view be dragged horizontally and dismissed, following the direction value in the
 * behavior. Capture records the pointer and the starting left edge, and position changes fade the
 * view. On release, fling velocity or drag distance decides between dismissing and returning to
 * the start. Vertical movement is locked to the current top. Drag state changes start or pause
 * tracking of the dragged item.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissCallback extends DragCallback {
    public final SwipeDismissBehavior swipeBehavior;
    /**
     * Left edge at capture; every range, fade and dismiss decision is measured from it.
     */
    public int originX;
    /**
     * -1 means no pointer holds the view. While set, only that same pointer may capture again.
     */
    public int activePointerId;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.swipeBehavior = behavior;
        this.activePointerId = -1;
    }

    @Override
    public final int getViewHorizontalRange(View view) {
        return view.getWidth();
    }

    @Override
    public final void onViewCaptured(View capturedChild, int pointerId) {
        this.activePointerId = pointerId;
        this.originX = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            SwipeDismissBehavior behavior = this.swipeBehavior;
            behavior.d = true;
            // Stops the parent from intercepting later touches of this gesture.
            parent.requestDisallowInterceptTouchEvent(true);
            behavior.d = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        LauncherAndCacheHelper callback = this.swipeBehavior.b;
        if (callback != null) {
            ItemInfo item = ((DragPayload) callback.payload).item;
            // State 0 starts tracking the item; states 1 and 2 pause it; other states do nothing.
            if (state != 0) {
                if (state == 1 || state == 2) {
                    AppDao.getInstance().pauseTracking(item);
                }
            } else {
                AppDao.getInstance().startTracking(item);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top) {
        // Both thresholds scale the view width by fractions read from the behavior. For example,
        // width 400 with fractions 0.1 and 0.6 gives 40 and 240; a distance of 140 then gives
        // alpha 1 − 100/200 = 0.5.
        float startAlphaSwipeDistance = (float) changedView.getWidth() * this.swipeBehavior.f;
        float endAlphaSwipeDistance = (float) changedView.getWidth() * this.swipeBehavior.g;
        float distance = (float) Math.abs(left - this.originX);
        if (distance <= startAlphaSwipeDistance) {
            changedView.setAlpha(1.0F);
        } else if (distance >= endAlphaSwipeDistance) {
            changedView.setAlpha(0.0F);
        } else {
            float alpha = Math.min(Math.max(0.0F, 1.0F - (distance - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance)), 1.0F);
            changedView.setAlpha(alpha);
        }
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        this.activePointerId = -1;
        int childWidth = releasedChild.getWidth();
        boolean dismiss = false;
        int targetLeft;
        // With any fling, the direction value decides. 2 dismisses every fling. 0 dismisses flings
        // to the right in LTR or to the left in RTL. 1 is the reverse. Other values never dismiss.
        if (xvel != 0.0F) {
            boolean isRtl = releasedChild.getLayoutDirection() == 1;
            byte direction = this.swipeBehavior.e;
            if (direction == 2) {
                dismiss = true;
            } else if (direction == 0) {
                if (isRtl) {
                    if (xvel < 0.0F) {
                        dismiss = true;
                    }
                } else {
                    if (xvel > 0.0F) {
                        dismiss = true;
                    }
                }
            } else if (direction == 1) {
                if (isRtl) {
                    if (xvel > 0.0F) {
                        dismiss = true;
                    }
                } else {
                    if (xvel < 0.0F) {
                        dismiss = true;
                    }
                }
            }
        } else {
            // Without velocity, a drag of at least half the width either way dismisses; width 300
            // needs an offset of 150 or more.
            int rawOffset = releasedChild.getLeft() - this.originX;
            int dismissThreshold = Math.round((float) releasedChild.getWidth() * 0.5F);
            if (Math.abs(rawOffset) >= dismissThreshold) {
                dismiss = true;
            }
        }

        if (dismiss) {
            // A leftward fling goes one width to the left. Otherwise, the side is chosen by which
            // side of the origin the view now sits on.
            if (xvel < 0.0F) {
                targetLeft = this.originX - childWidth;
            } else {
                targetLeft = releasedChild.getLeft() >= this.originX ? this.originX + childWidth : this.originX - childWidth;
            }
        } else {
            targetLeft = this.originX;
        }

        // A true result posts a DismissAnimator to run on the next animation frame. Otherwise, a
        // dismissed view is hidden at once through the callback, if one is set.
        if (this.swipeBehavior.a.p(targetLeft, releasedChild.getTop())) {
            releasedChild.postOnAnimation(
                    new DismissAnimator(this.swipeBehavior, releasedChild, dismiss)
            );
        } else if (dismiss) {
            LauncherAndCacheHelper callback = this.swipeBehavior.b;
            if (callback != null) {
                callback.hideView(releasedChild);
            }
        }
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // A second pointer cannot take a view held by another, and the behavior still decides
        // whether this child may be dragged.
        return (this.activePointerId == -1 || this.activePointerId == pointerId) && this.swipeBehavior.v(child);
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        // Direction 0 allows one width toward the right in LTR (left in RTL), direction 1 the
        // opposite side, and any other value one width either way. Example: origin 0, width 200,
        // LTR, direction 0 keeps left within 0 to 200.
        int isRtl = child.getLayoutDirection() == 1 ? 1 : 0;
        byte direction = this.swipeBehavior.e;
        int min;
        int max;
        if (direction == 0) {
            if (isRtl != 0) {
                min = this.originX - child.getWidth();
                max = this.originX;
            } else {
                min = this.originX;
                max = child.getWidth() + this.originX;
            }
        } else if (direction == 1) {
            if (isRtl != 0) {
                min = this.originX;
                max = child.getWidth() + this.originX;
            } else {
                min = this.originX - child.getWidth();
                max = this.originX;
            }
        } else {
            min = this.originX - child.getWidth();
            max = this.originX + child.getWidth();
        }

        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top) {
        // Returning the current top keeps the view from moving vertically.
        return child.getTop();
    }
}
