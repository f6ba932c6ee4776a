/*
 * Collects every CoroutineExceptionHandler service into a static list once, when the class is
 * first used.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import kotlinx.coroutines.CoroutineExceptionHandler;

/** The coroutine exception handlers installed as services, loaded once. */
public final class ExceptionHandlers {
    public static final List<CoroutineExceptionHandler> handlers = new ArrayList<>();

    static {
        // Searches the class loader that loaded CoroutineExceptionHandler, not the thread's
        // context loader.
        for (CoroutineExceptionHandler handler : ServiceLoader.load(CoroutineExceptionHandler.class,
                CoroutineExceptionHandler.class.getClassLoader())) {
            handlers.add(handler);
        }
    }

    private ExceptionHandlers() {
    }
}
