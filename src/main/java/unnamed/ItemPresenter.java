/*
 * The single-method contract for showing an ItemModel's data.
 */
package unnamed;

/** Shows an ItemModel in its view (SwitchRunnable kind 24 posts the bind). */
public interface ItemPresenter {
    void bind(ItemModel model);
}
