/*
 * Pairs a fragment's who string with a request code; both are final and set once.
 */
package unnamed;

/** A fragment (by its internal name) that started an activity for a result, with its request code. */
public final class LaunchedFragment {
    public final String who;
    public final int requestCode;

    public LaunchedFragment(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
