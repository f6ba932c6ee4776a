/*
 * Walks a LongSparseArray by index and passes each key with its value to the target; an empty
 * array makes no calls.
 */
package unnamed;

import android.util.LongSparseArray;

/** Hands each result of a LongSparseArray to a ResultTarget, in key order. */
public final class SparseResultDispatcher {
    public static void dispatch(ResultTarget target, LongSparseArray results) {
        for (int i = 0; i < results.size(); i++) {
            target.onResult(results.keyAt(i), results.valueAt(i));
        }
    }
}
