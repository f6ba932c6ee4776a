package unnamed;

/**
 * What a dropped home item is released to when its drop is settled (MenuActionListener passes
 * its CallbackWrapper).
 */
public interface DragTarget {
}
