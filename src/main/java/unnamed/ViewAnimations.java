/*
 * Shared press, release and reset animations for views. A press shrinks a view to 90% with a quick
 * deceleration, and a release springs it back to full size over a longer time. resetChildren
 * cancels each child's animation and restores opacity and scale at once.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

public abstract class ViewAnimations {

  public static final AnimationSpec2 springSoft = new AnimationSpec2(0.72f, 10.2f);
  public static final AnimationSpec2 springMedium = new AnimationSpec2(0.80f, 10.8f);
  /**
   * Only springBouncy is used in this class, as the release interpolator, so AnimationSpec2 must
   * be usable as an interpolator.
   */
  public static final AnimationSpec2 springBouncy = new AnimationSpec2(0.64f, 11.2f);
  public static final AnimationSpec2 springStiff = new AnimationSpec2(0.58f, 12.0f);
  public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(1.8f);

  public static void animatePress(View actionView) {
    actionView.animate()
      .setStartDelay(0L)
      .scaleX(0.90f)
      .scaleY(0.90f)
      .setDuration(110)
      .setInterpolator(decelerateInterpolator)
      .start();
  }

  public static void animateRelease(View actionView) {
    actionView.animate()
      .setStartDelay(0L)
      .scaleX(1f)
      .scaleY(1f)
      .setDuration(340)
      .setInterpolator(springBouncy)
      .start();
  }

  public static void resetChildren(ViewGroup actionView) {
    // A null group is ignored rather than throwing.
    if (actionView == null) {
      return;
    }

    for (int i = 0; i < actionView.getChildCount(); i++) {
      View child = actionView.getChildAt(i);
      // Cancelling first stops a running press or release from overwriting the alpha and scale set
      // below.
      child.animate().cancel();
      child.animate().setStartDelay(0L);
      child.setAlpha(1f);
      child.setScaleX(1f);
      child.setScaleY(1f);
    }
  }

}
