/*
 * Keeps one current Token per thread in a ThreadLocal. enter makes a new child token current and
 * restore puts back the earlier one, so the calls must pair up in nesting order.
 */
package unnamed;

/** The guard Token of each thread: entered around an evaluation and restored after it. */
public final class Guard {
    private static final ThreadLocal<Token> CURRENT = new ThreadLocal<>();

    public static Token current() {
        return CURRENT.get();
    }

    /** Makes a new token under the given one current and returns it. */
    public static Token enter(Token parent) {
        Token token = new Token(parent);
        CURRENT.set(token);
        return token;
    }

    /** Makes previous current again with its observer; entered is left. */
    public static void restore(Token previous, Token entered, Dummy2 observer) {
        if (previous != null) {
            previous.observer = observer;
        }
        // A null previous clears the thread's token.
        CURRENT.set(previous);
    }
}
