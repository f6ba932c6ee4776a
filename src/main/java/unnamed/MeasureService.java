/*
 * Text-measuring contract: getDispatcher names the coroutine context that measuring belongs on,
 * and measure returns a packed size or null.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Measures text; measuring runs on its dispatcher. */
public interface MeasureService {
    CoroutineContext getDispatcher();

    /** The size of request's text within its constraints, or null when it cannot be measured. */
    PackedSize measure(MeasureRequest request);
}
