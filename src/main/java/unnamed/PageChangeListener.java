/*
 * Forwards a ViewPager's page events to the screen it was built for, chosen by kind; owner is cast
 * on each event to the type that kind expects. Only onPageScrolled and onPageSelected act, and
 * scroll state changes are ignored.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.mh.xiaomilauncher.activity.ImageViewerActivity;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.ThemesActivity;
import com.mh.xiaomilauncher.panel.PanelPager;
import com.roshan.apps.neon.R;

import android.widget.TextView;

import java.io.File;

/**
 * Page changes of a pager. Kind 0: the image viewer shows the file name, the intro moves its
 * dots; kind 1: the panel pager measures again so its height follows the swipe; kind 2: the
 * catalogue moves its tab bar and title.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final Object owner;
    public final byte kind;

    public PageChangeListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll frame, so the panel pager's height is worked out again throughout a
        // swipe; other kinds ignore scrolling.
        if (kind == 1) {
            ((PanelPager) owner).requestLayout();
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (kind) {
            case 0:
                // Kind 0 serves two screens, and any owner that is not the intro is taken to be
                // the image viewer.
                if (owner instanceof IntroActivity) {
                    ((IntroActivity) owner).updateDots(position);
                } else {
                    ImageViewerActivity viewer = (ImageViewerActivity) owner;
                    // Shows only the last path segment, so a path ending in /DCIM/a.jpg shows
                    // a.jpg; position must lie within imagePaths.
                    viewer.nameText.setText(new File((String) viewer.imagePaths.get(position)).getName());
                }
                return;
            case 2: {
                ThemesActivity activity = (ThemesActivity) owner;
                activity.selectTab(position, true);
                // titles follows page order, so the pager may have at most four pages; a fifth
                // would throw ArrayIndexOutOfBoundsException here.
                int[] titles = {R.string.themes, R.string.lock_screens, R.string.apps, R.string.control_center};
                ((TextView) activity.binding.titleText).setText(titles[position]);
                // The action button belongs to the themes tab only.
                ((MaterialButton) activity.binding.actionButton).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                return;
            }
            // Kind 1 and any other kind do nothing when a page is selected.
            default:
                return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
