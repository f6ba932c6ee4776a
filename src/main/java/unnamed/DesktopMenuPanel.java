/*
 * The constructor builds the empty, rounded, dark column once. Subclasses then fill it with addRow
 * and can clear cells with removeFromDesktop. Both depend on the panel having been added to a
 * view: a row tap closes menus only when that parent is a DesktopView, and removeFromDesktop
 * redraws only when the parent is a View.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import desktop.Entity.ViewItem;

import com.mh.xiaomilauncher.FileExplorerApp;

/**
 * The 170dp wide panel the desktop and folder menus are built on: a column of text rows that the
 * desktop view adds as a child (getMenu) and places at a point (showMenu).
 */
public abstract class DesktopMenuPanel {
    public final Context context;
    public final LinearLayout menu;

    protected DesktopMenuPanel(Context context) {
        this.context = context;
        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        // Width is fixed at 170dp and height follows the 36dp rows; for example, four rows plus
        // 4dp padding top and bottom give 152dp.
        menu.setLayoutParams(new FrameLayout.LayoutParams(DesktopUtils.dpToPx(170, context), ViewGroup.LayoutParams.WRAP_CONTENT));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(235, 40, 40, 44));
        background.setCornerRadius(DesktopUtils.dpToPx(12, context));
        menu.setBackground(background);
        int padding = DesktopUtils.dpToPx(4, context);
        menu.setPadding(0, padding, 0, padding);
    }

    public View getMenu() {
        return menu;
    }

    public void showMenu(int x, int y) {
        menu.setX(x);
        menu.setY(y);
        menu.setVisibility(View.VISIBLE);
    }

    /** Adds a row; a tap runs action and then closes the menus of the view holding this panel. */
    protected void addRow(int label, Runnable action) {
        TextView row = new TextView(context);
        row.setText(label);
        row.setTextColor(Color.WHITE);
        row.setTextSize(14);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DesktopUtils.dpToPx(14, context);
        row.setPadding(padding, 0, padding, 0);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DesktopUtils.dpToPx(36, context)));
        row.setOnClickListener(v -> {
            // The action runs before the menu is hidden, so it still runs while the panel is
            // attached to its parent.
            action.run();
            if (menu.getParent() instanceof desktop.CustomViews.DesktopView)
                ((desktop.CustomViews.DesktopView) menu.getParent()).hideMenu();
        });
        menu.addView(row);
    }

    /** Deletes the item's stored row and leaves an empty cell in its place. */
    protected void removeFromDesktop(ViewItem item) {
        FileExplorerApp.getDatabase().getAppDao().deleteItem(item);
        // The same item object stays in place and becomes an empty cell in memory, so the grid
        // keeps its slot; invalidate only redraws the parent with the new state.
        item.type = "AppEmpty";
        item.icon = null;
        if (menu.getParent() instanceof View)
            ((View) menu.getParent()).invalidate();
    }
}
