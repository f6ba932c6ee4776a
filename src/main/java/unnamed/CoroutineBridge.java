package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

/**
 * Swaps the thread-local values of a context's ThreadContextElements in while a block runs on this
 * thread, and puts the previous ones back after it.
 */
public final class CoroutineBridge {
    private CoroutineBridge() {
    }

    /** Installs the context's thread values; returns the previous ones for restoreContext. */
    @SuppressWarnings("unchecked")
    public static Object updateContext(CoroutineContext context, Object receiver) {
        if (context == null) {
            return null;
        }
        List<Object[]> saved = new ArrayList<>();
        context.fold(null, (acc, element) -> {
            if (element instanceof ThreadContextElement) {
                ThreadContextElement<Object> threadElement = (ThreadContextElement<Object>) element;
                saved.add(new Object[]{threadElement, threadElement.updateThreadContext(context)});
            }
            return null;
        });
        return saved;
    }

    /** Puts back the values updateContext returned, in reverse order. */
    @SuppressWarnings("unchecked")
    public static void restoreContext(CoroutineContext context, Object held) {
        if (context == null || held == null) {
            return;
        }
        List<Object[]> saved = (List<Object[]>) held;
        for (int i = saved.size() - 1; i >= 0; i--) {
            ((ThreadContextElement<Object>) saved.get(i)[0]).restoreThreadContext(context, saved.get(i)[1]);
        }
    }
}
