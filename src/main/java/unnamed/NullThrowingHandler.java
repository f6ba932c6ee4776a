/*
 * setFailure never returns normally, because throw null raises a NullPointerException.
 */
package unnamed;

public final class NullThrowingHandler extends SettableResult {
    @Override
    public final boolean setFailure(Throwable th) {
        throw null;
    }
}
