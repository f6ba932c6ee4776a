/*
 * A RecyclerView row holder that can report its current position in the adapter.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of a list whose position in its adapter is read when it is tapped. */
public class WrapperGroup extends RecyclerView.ViewHolder {
    public WrapperGroup(View itemView) {
        super(itemView);
    }

    public int position() {
        // Returns RecyclerView.NO_POSITION when the row is not bound, for example during removal,
        // so callers check for it.
        return getBindingAdapterPosition();
    }
}
