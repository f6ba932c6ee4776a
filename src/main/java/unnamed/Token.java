/*
 * Forms a parent-linked chain of guard states. readObserver returns the observer field as it
 * stands, which is null until assigned.
 */
package unnamed;

/** A guard state of the current thread, with the read observer set for it. */
public final class Token {
    public final Token parent;
    public Dummy2 observer;

    public Token(Token parent) {
        this.parent = parent;
    }

    public Dummy2 readObserver() {
        return observer;
    }
}
