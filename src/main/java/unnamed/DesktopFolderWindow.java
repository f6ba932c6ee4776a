/*
 * The constructor builds the whole view tree of an open folder: a page-filling translucent frame,
 * a rounded card centred in it, the folder name as a title, and a scrollable FolderView holding
 * the items. The caller adds getMenu to its page and places it with showMenu. One
 * OnViewClickListener is shared by the frame and the FolderView, so closing on an outside tap and
 * closing after an app launch go through the same callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roshan.apps.neon.R;

import java.util.ArrayList;

import desktop.CustomViews.DesktopView;
import desktop.CustomViews.FolderView;
import desktop.CustomViews.LockableScrollView;
import desktop.Entity.ViewItem;

/**
 * An open app folder on a desktop page: a dimmed layer over the page with a card holding the
 * folder's name and its icons (a FolderView in a scroll view). A tap beside the card closes it
 * through the click listener, as an app launched from the folder does.
 */
public class DesktopFolderWindow {
    public final Context context;
    public final String label;
    public final DesktopView desktopView;
    public final FrameLayout window;
    public final FolderView folderView;
    public OnViewClickListener listener;

    public DesktopFolderWindow(Context context, ArrayList<ViewItem> items, String label, DesktopView desktopView) {
        this.context = context;
        this.label = label;
        this.desktopView = desktopView;

        window = new FrameLayout(context);
        window.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Alpha 90 of 255 dims the page behind to about 35 percent black.
        window.setBackgroundColor(Color.argb(90, 0, 0, 0));
        window.setOnClickListener(v -> {
            // Reports position 0, 0, because the listener serves here only as a close signal; taps
            // made before any listener is set do nothing.
            if (listener != null) listener.onItemClick(0, 0);
        });

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        // Making the card clickable lets it consume taps, including on its padding, so they never
        // reach the frame's listener and close the folder.
        card.setClickable(true);
        int padding = DesktopUtils.dpToPx(10, context);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(220, 40, 40, 44));
        background.setCornerRadius(DesktopUtils.dpToPx(16, context));
        card.setBackground(background);

        TextView title = new TextView(context);
        title.setText(label);
        title.setTextColor(Color.WHITE);
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        card.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LockableScrollView scroll = new LockableScrollView(context);
        LinearLayout holder = new LinearLayout(context);
        folderView = new FolderView(context);
        holder.addView(folderView);
        scroll.addView(holder);
        card.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The FolderView gets the page and its scroll container here, before setViews below builds
        // its cells.
        folderView.desktopView = desktopView;
        folderView.setFolderViewScroll(scroll);
        // The folder counts as the locked-apps folder only when its label equals the localized
        // locked_apps string exactly.
        folderView.setLockedAppsFolder(label.equals(context.getString(R.string.locked_apps)));
        // Cell size and icon margin follow the grid size setting, as the folder's own rebuild does.
        switch (LauncherPrefs.getGridPos(context)) {
            case 0:
                folderView.setViews(items, DesktopUtils.dpToPx(75, context), DesktopUtils.dpToPx(30, context));
                break;
            case 1:
                folderView.setViews(items, DesktopUtils.dpToPx(65, context), DesktopUtils.dpToPx(25, context));
                break;
            // Any grid setting other than 0 or 1 takes the smallest cells, 60dp with a 25dp
            // margin.
            default:
                folderView.setViews(items, DesktopUtils.dpToPx(60, context), DesktopUtils.dpToPx(25, context));
                break;
        }

        // The card wraps its content and is centred, so every tap outside it lands on the dimmed
        // frame.
        window.addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public View getMenu() {
        return window;
    }

    public void showMenu(int x, int y) {
        // x and y move the whole page-sized frame; with 0, 0 it covers the page exactly.
        window.setX(x);
        window.setY(y);
        window.setVisibility(View.VISIBLE);
    }

    /** The listener is told when the folder should close: a tap beside it, or an app opened in it. */
    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
        folderView.setOnViewClickListener(listener);
    }
}
