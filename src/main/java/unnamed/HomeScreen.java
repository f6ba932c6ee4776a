package unnamed;

/**
 * A desktop page of the home screen (HomeScreenView), as MainActivity hands out the page shown.
 */
public interface HomeScreen {
}
