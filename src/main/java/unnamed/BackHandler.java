/*
 * A single OnBackPressedCallback class serves four screens. It switches on kind and casts owner to
 * that screen's activity, so kind and owner must match or the cast throws ClassCastException. The
 * intro steps its pager back, and theme detail delegates to its own handler. The two theme
 * catalogue screens play a circular reveal on their root layout with their stored offsets.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;

import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.activity.ThemesActivity;
import com.mh.xiaomilauncher.activity.ThemesNewActivity;

/**
 * Back press of a screen, chosen by kind: 7 intro, 11 theme detail, 12 catalogue, 13 store.
 * The callback is always enabled; every caller passes false as the last argument, which
 * changes nothing.
 */
public final class BackHandler extends OnBackPressedCallback {
    public final byte kind;
    public final Object owner;

    public BackHandler(byte kind, Object owner, boolean flag) {
        super(true);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 7: {
                // Back steps to the previous intro page; on the first page it leaves the intro.
                IntroActivity intro = (IntroActivity) owner;
                int current = intro.pager.getCurrentItem();
                if (current > 0) {
                    intro.pager.setCurrentItem(current - 1);
                } else {
                    intro.finish();
                }
                return;
            }
            case 11:
                ((ThemeDetailActivity) owner).handleBackOrExit();
                return;
            case 12: {
                ThemesActivity activity = (ThemesActivity) owner;
                // The binding's root is cast to LinearLayout, so it must be one; the stored x and
                // y offsets are passed through to the reveal unchanged.
                FileUtils.circularRevealView(activity.context, (LinearLayout) activity.binding.root, activity.offsetX, activity.offsetY);
                return;
            }
            // Any kind other than 7, 11 or 12 is treated as the store screen.
            default: {
                ThemesNewActivity activity = (ThemesNewActivity) owner;
                FileUtils.circularRevealView(activity.activity, (LinearLayout) activity.binding.root, activity.initialX, activity.initialY);
                return;
            }
        }
    }
}
