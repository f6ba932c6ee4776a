/*
 * Static holders shared across the app: a settings reference, an IO-dispatcher coroutine scope, a
 * pending flag that starts true, and the last resolved theme.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Application-wide state watched across configuration changes: the settings, the scope that
 * start-up coroutines run in, and the theme last resolved.
 */
public final class ConfigMonitor {
    public static SettingsHolder settings;
    /**
     * Built with no parent job, so its coroutines run until cancelled.
     */
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    // While set, a configuration change re-resolves the theme.
    public static final AtomicBoolean pending = new AtomicBoolean(true);
    /**
     * Null until a theme is first resolved.
     */
    public static Theme currentTheme;
}
