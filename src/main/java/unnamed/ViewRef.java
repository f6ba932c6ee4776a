package unnamed;

/** The home screen view as the activity holds it; HomeScreenView implements it. */
public interface ViewRef {
}
