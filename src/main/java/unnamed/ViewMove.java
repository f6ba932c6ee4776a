/*
 * Mutable record of one change animation, pairing two RecyclerView holders with start and end
 * coordinates. Every field is public and non-final, so the code running the animation can reassign
 * them after construction.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** One item change: the old holder leaves from (fromX, fromY) towards (toX, toY), the new one takes its place. */
public final class ViewMove {
    public RecyclerView.ViewHolder oldHolder;
    public RecyclerView.ViewHolder newHolder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;

    public ViewMove(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
