package unnamed;

/** The data an ItemPresenter binds. */
public interface ItemModel {
}
