/*
 * A one-method view of a page, so holders can redraw it through invalidate without the full view
 * type.
 */
package unnamed;

/**
 * A home page as item dialogs and home actions hold it; HomeScreenView is the one kind.
 */
public interface HomeScreenHost {
    void invalidate();
}
