package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** The uncaught-exception handler's state: set while it handles a crash. */
public final class CrashHandlerState {
    public final AtomicBoolean handlingException = new AtomicBoolean(false);
}
