/*
 * A centred LinearLayout holding one TextView; it keeps the tab it shows, and update() copies
 * tab.text into the label.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The view of a TabEntry: its label, shown again by update() after the tab changed. */
public final class TabEntryView extends LinearLayout {
    public final TabEntry tab;
    public final TextView label;

    public TabEntryView(Context context, TabEntry tab) {
        super(context);
        this.tab = tab;
        setGravity(Gravity.CENTER);
        label = new TextView(context);
        addView(label);
        // Shows the current text at once; later changes to the tab appear only when update() is
        // called again.
        update();
    }

    public void update() {
        label.setText(tab.text);
    }
}
