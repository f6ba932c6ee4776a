package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.model.AppDetail;

import java.util.ArrayList;

/**
 * Drawer A-Z rail and insets: a touched letter scrolls the app list to the first app whose label
 * starts with it ('#' to the first that starts with no letter); the drawer content is padded
 * clear of the system bars.
 */
public final class IndexChangeListener implements View.OnApplyWindowInsetsListener {
    public final DrawerController controller;

    public IndexChangeListener(DrawerController controller) {
        this.controller = controller;
    }

    public void onIndexSelected(char letter) {
        ArrayList<AppDetail> apps = controller.owner.activity.allApps2;
        for (int i = 0; i < apps.size(); i++) {
            String label = apps.get(i).label;
            if (label == null || label.isEmpty()) {
                continue;
            }
            char first = Character.toUpperCase(label.charAt(0));
            boolean match = letter == '#' ? !Character.isLetter(first) : first == letter;
            if (match) {
                RecyclerView.LayoutManager manager = controller.recycler.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    // The app goes to the top of the list rather than just into view.
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(i, 0);
                } else {
                    controller.recycler.scrollToPosition(i);
                }
                return;
            }
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        v.setPadding(v.getPaddingLeft(), insets.getSystemWindowInsetTop(), v.getPaddingRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
