package unnamed;

import java.util.concurrent.TimeUnit;

public final class NoOpTimeout extends IoTimeout {

    // no-op: ignores timeout calls
    @Override
    public final IoTimeout timeout(long s) {
        return this;
    }

    // never throws
    @Override public final void throwIfReached() {
        return;
    }

    // ignores the deadline
    @Override public final IoTimeout deadline(long deadlineNanos) {
        // no-op
        TimeUnit.MILLISECONDS.getClass();
        return this;
    }
}
