/*
 * Two argument-free commands, show and hide, with no result.
 */
package unnamed;

/** Shows or hides the software keyboard for a view. */
public interface KeyboardController {
    void showKeyboard();

    void hideKeyboard();
}
