/*
 * Finishable whose remainder is Java's %: remainder(-7, 3) gives -1, and a zero divisor throws
 * ArithmeticException.
 */
package unnamed;

public final class RemainderOperation extends Finishable {
    @Override // unnamed.Finishable
    public final int remainder(int i, int i2) {
        return i % i2;
    }

    public RemainderOperation(byte b) {
        super(b);
    }
}
