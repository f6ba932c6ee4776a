/*
 * Wraps a throwable as the failed outcome of an operation; the throwable must be non-null,
 * equality is decided by ObjectUtil.areEqual on the two throwables, and the text form is
 * "Failure(" plus the throwable.
 */
package unnamed;

import java.io.Serializable;

public final class FailureResult implements Serializable {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        // getClass() throws a NullPointerException when null is passed, so a stored exception is
        // never null and hashCode can call it directly.
        exception . getClass();
        this . exception = exception;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FailureResult)) return false;
        Throwable throwable = ((FailureResult) obj) . exception;
        if (ObjectUtil.areEqual(this . exception, throwable)) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        return exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + exception + ")";
    }
}
