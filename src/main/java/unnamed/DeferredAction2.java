/*
 * Runnable that carries one target object and one int and, when run, performs one of ten deferred
 * actions chosen by the kind byte. The actions are: passing the int to a consumer, clearing a
 * pending flag, changing a grid span count, toggling a selection, paging a ViewPager with optional
 * page creation, refreshing swipe-down gesture settings, storing a counter preference, animating
 * theme download progress, selecting through a pager controller, or jumping a ViewPager to a page.
 * Each kind must be paired with a target of the matching type, because run casts without checking
 * and a mismatch throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.roshan.apps.neon.R;

import java.util.function.IntConsumer;

public final class DeferredAction2 implements Runnable {
  /**
   * Selects the branch in run; any value outside 0 to 8 falls to the default branch, which treats
   * target as a ViewPager.
   */
  public final byte kind;
  public final Object target;
  public final int otherValue;

  public DeferredAction2(Object target, int otherValue, byte kind) {
    this.kind = kind;
    this.target = target;
    this.otherValue = otherValue;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        ((IntConsumer) target).accept(otherValue);
        break;
      case 1: {
        AppPanelTarget loadTarget = (AppPanelTarget) target;
        // The flag is cleared only if the target still has the position this action was created
        // with, so an action for an older position does nothing.
        if (loadTarget.position == otherValue) loadTarget.pending = false;
        break;
      }
      case 2: {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) target;
        String[] labels = FileExplorerFragment.FOLDER_NAMES;
        gridLayoutManager.setSpanCount(otherValue);
        break;
      }
      case 3: {
        FileExplorerFragment fragment = (FileExplorerFragment) target;
        String[] labels = FileExplorerFragment.FOLDER_NAMES;
        fragment.toggleSelection(otherValue);
        break;
      }
      case 4:
        {
          CallbackHost viewCallback = (CallbackHost) target;
          int offset = otherValue;
          final MainActivity mainActivity = ((FolderStore) viewCallback.folderStore).activity;
          // Cleared before the null pager check, so the host's pending action is dropped even when
          // no paging happens.
          viewCallback.pendingAction = null;
          final ViewPager viewPager = viewCallback.getPager();
          if (viewPager == null) {
              return;
          } else {
              // Example: current item 2 with offset 1 gives page 3; with pageCount 3 (below 5) a
              // page is added first, then page 3 is shown.
              int page = viewPager.getCurrentItem() + offset;
              // A page is added only when moving past the last page while fewer than 5 pages
              // exist.
              if (page >= mainActivity.pageCount && mainActivity.pageCount < 5) {
                  DimensionUtils.addPage(mainActivity);
              }
              // Checked against pageCount after any addPage call; targets still out of range, such
              // as -1, are ignored.
              if (page >= 0 && page < mainActivity.pageCount) {
                  viewPager.setCurrentItem(page, true);
              }
          }
          break;
        }
      case 5: {
        String string;
        HomeScreenSettingsActivity homeScreenSettingsActivity = (HomeScreenSettingsActivity) target;
        Bundle bundle = HomeScreenSettingsActivity.pendingChanges;
        LauncherUtils.repairGesturesIfNeeded(homeScreenSettingsActivity);
        GestureEntry config = FileExplorerApp.getDatabase().getGestureDao().findByGesture("Swipe down");
        boolean hasAction = ListUtil.isControlCenterAction(config);
        // When swipe down is bound to the control center action, only its label is passed on and
        // the entry becomes null; a function entry labelled Do nothing is also passed on as null.
        if (hasAction) {
          string = config.label;
          config = null;
        } else {
          string = null;
          if (config != null && ("function".equals(config.type) && "Do nothing".equals(config.label))) {
            config = null;
          }
        }
        // The gathered values are handed to the UI thread through runOnUiThread rather than
        // applied here.
        homeScreenSettingsActivity.runOnUiThread(
            new SettingsUpdateRunnable(homeScreenSettingsActivity, otherValue, string, hasAction, config));
        break;
      }
      case 6:
        // commit writes synchronously; its success result is not checked.
        AppPrefs.getAppPreferences(((Context) target).getApplicationContext()).edit().putInt("adCount", otherValue).commit();
        break;
      case 7: {
        ThemeDetailActivity activity = (ThemeDetailActivity) target;
        int instanceCount = ThemeDetailActivity.DEFAULT_FLAGS;
        int messageId = activity.isUpdate ? R.string.theme_updating : R.string.theme_downloading;
        // Progress is scaled by 100, so a value of 42 animates toward 4200, and downloadProgress
        // keeps that same scaled value.
        final int progress = 100 * otherValue;
        activity.applyButton.setText(activity.activityContext.getString(messageId, otherValue));
        ValueAnimator valueAnimator = activity.progressAnimator;
        // A running animation is cancelled so that only one animator drives the progress at a
        // time.
        if (valueAnimator != null && valueAnimator.isRunning()) {
          activity.progressAnimator.cancel();
        }
        activity.progressAnimator = ValueAnimator.ofInt(activity.downloadProgress, progress);
        activity.progressAnimator.setDuration(300L);
        activity.progressAnimator.setInterpolator(new DecelerateInterpolator());
        BoundsUpdateListener updateListener = new BoundsUpdateListener(activity, (byte) 9);
        activity.progressAnimator.addUpdateListener(updateListener);
        activity.progressAnimator.start();
        // Stored right after start, so the next call animates from this end value even if this
        // animation is cancelled midway.
        activity.downloadProgress = progress;
        break;
      }
      case 8: {
        PagerController controller = (PagerController) target;
        controller.onSelect(otherValue, true);
        break;
      }
      default: {
        ViewPager callback = (ViewPager) target;
        callback.setCurrentItem(otherValue, true);
        break;
      }
    }
  }
}
