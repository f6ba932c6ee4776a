/*
 * Abstracts the layout queries, so a visibility check can compare each child's top and bottom with
 * the parent's edges without knowing the layout.
 */
package unnamed;

import android.view.View;

/** The bounds of a list's parent and of its children, for checking which children are visible. */
public interface ChildBoundsCallback {
    View getChildAt(int index);

    int getParentTop();

    int getParentBottom();

    int getViewTop(View view);

    int getViewBottom(View view);
}
