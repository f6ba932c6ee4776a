/*
 * Single-method callback that edit mode calls to redraw a desktop page.
 */
package unnamed;

/**
 * A desktop page as edit mode sees it: it can be redrawn when the edit overlay changes.
 */
public interface EditModeDesktop {
    void invalidate();
}
