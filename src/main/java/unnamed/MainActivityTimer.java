/*
 * Countdown timer whose effect happens on finish; every tick handler is empty. mode sets both
 * timing and the finish action: 0 fades out the page indicator and fades in the overlay when the
 * search bar setting is on, 1 offers a dialog to enable the control-center accessibility service
 * unless a pending refresh flag is set, and 2 turns the launcher pager one page when a drag sits
 * near a screen edge. target holds the MainActivity for modes 0 and 1 and the StartMenuGridAdapter
 * for mode 2, and onFinish casts it accordingly.
 */
package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

public final class MainActivityTimer extends CountDownTimer {
    public final byte mode;
    public final Object target;

    public MainActivityTimer(MainActivity ma, byte mode) {
        // Mode 1 runs 1500 ms with 100 ms ticks; any other mode runs 2000 ms with 500 ms ticks.
        // Only 0 and 1 suit this constructor, because onFinish casts target to
        // StartMenuGridAdapter for every other mode.
        super(mode == (byte) 1 ? 1500 : 2000, mode == (byte) 1 ? 100 : 500);
        this.mode = mode;
        this.target = ma;
    }

    public MainActivityTimer(StartMenuGridAdapter adapter) {
        super(500, 500);
        // Fixed here so onFinish takes the edge-paging branch; runs 500 ms with a 500 ms interval.
        this.mode = (byte) 2;
        this.target = adapter;
    }

    private final void onTickFirst(long millisUntilFinished) {
    }

    private final void onTickSecond(long millisUntilFinished) {
    }

    private final void onTickThird(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        byte mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.fadeOut(mainActivity.pageIndicator);
                // The page indicator fades out in every case; the overlay only returns when the
                // search bar setting is on.
                if (SettingsUtils.isShowSearchBar(mainActivity.mainActivity)) {
                    mainActivity.fadeIn(mainActivity.overlayView);
                    break;
                }
                break;
            case 1:
                MainActivity dialogActivity = (MainActivity) target;
                // A pending refresh suppresses the dialog once and is consumed; otherwise the
                // dialog is only built while the activity is neither finishing nor destroyed.
                if (!dialogActivity.hasPendingRefresh) {
                    if (!dialogActivity.isFinishing() && !dialogActivity.isDestroyed()) {
                        MaterialAlertDialogBuilder mdDialog = new MaterialAlertDialogBuilder(new ContextThemeWrapper(dialogActivity, R.style.MaterialDialogTheme));
                        mdDialog.setTitle(R.string.enable_control_center_service);
                        mdDialog.setMessage(R.string.control_center_off_message);
                        mdDialog.setPositiveButton(R.string.open_accessibility_settings, new DrawerOrderClickListener(dialogActivity, (byte) 1));
                        mdDialog.setNegativeButton(android.R.string.cancel, null);
                        // Any exception from creating or showing the dialog is logged rather than
                        // thrown out of the timer callback.
                        try {
                            mdDialog.create().show();
                            break;
                        } catch (Exception e) {
                            Logger2.logException("MainActivity", e);
                            break;
                        }
                    }
                } else {
                    dialogActivity.hasPendingRefresh = false;
                    break;
                }
                break;
            default:
                StartMenuGridAdapter adapter = (StartMenuGridAdapter) target;
                int[] loc = adapter.tempLocation;
                Activity host = adapter.activity;
                // While dragging near a screen edge, flip to the neighbouring page
                if (adapter.dragActive && (host instanceof MainActivity)) {
                    MainActivity pagerActivity = (MainActivity) host;
                    ViewPager vp = pagerActivity.pager;
                    if (vp != null) {
                        int currentItem = vp.getCurrentItem();
                        // With no pager adapter the page count is 0, so the forward turn below
                        // cannot happen.
                        int numPages = pagerActivity.pager.getAdapter() != null ? pagerActivity.pager.getAdapter().getCount() : 0;
                        // Example: at 3x density 30 dp is 90 px; x = 40 turns back one page if not
                        // on the first, and on a 1080 px pager x = 1000 leaves 80 px, turning
                        // forward if not on the last.
                        if (loc[0] < FileUtils.dpToPx(30.0f, host)) {
                            if (currentItem > 0) {
                                pagerActivity.pager.setCurrentItem(currentItem - 1, true);
                            }
                        } else if (pagerActivity.pager.getWidth() - loc[0] < FileUtils.dpToPx(30.0f, host) && currentItem < numPages - 1) {
                            pagerActivity.pager.setCurrentItem(currentItem + 1, true);
                        }
                    }
                }
                // Cleared on every finish, whether or not a page turned or a drag was active.
                adapter.edgeScrolling = false;
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.mode) {
            case 0:
                onTickFirst(millisUntilFinished);
                return;
            case 1:
                onTickSecond(millisUntilFinished);
                return;
            default:
                onTickThird(millisUntilFinished);
                return;
        }
    }
}
