/*
 * Process-wide static slots. AtomicReference lets any thread swap the value and lets other threads
 * see the change without locking. Both slots start as null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The preferences a PreferenceValue reads: current holds the PrefsHolder in use; fallback, when
 * set, means a missing current holder is an error rather than a reason to use the default.
 */
public final class PreferenceRegistry {
    public static final AtomicReference<PrefsHolder> current = new AtomicReference<>();
    public static final AtomicReference<Object> fallback = new AtomicReference<>();
}
