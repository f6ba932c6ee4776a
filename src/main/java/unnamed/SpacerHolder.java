/*
 * Wraps the spacer row's view as a RecyclerView holder; it binds nothing and keeps no state.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The empty gap row of the widget picker. */
public final class SpacerHolder extends RecyclerView.ViewHolder {
    public SpacerHolder(View view) {
        super(view);
    }
}
