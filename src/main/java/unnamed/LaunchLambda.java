/*
 * A Compose restart lambda. When invoked with the composer, it calls AppPrefs.LaunchComposable
 * again with the host, state and content captured at construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts AppPrefs.LaunchComposable with the same arguments; bit 0 of the flags forces the body to run. */
public final class LaunchLambda implements Function2<Object, Object, Unit> {
    public final HostController host;
    public final HostState state;
    public final ContentCallback content;
    public final int changed;
    public final byte kind;

    public LaunchLambda(HostController host, HostState state, ContentCallback content, int changed, byte kind) {
        this.host = host;
        this.state = state;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object composer, Object flags) {
        // The second argument is not read. changed | 1 adds bit 0 to the captured flags, so a
        // changed value of 6 is passed as 7.
        AppPrefs.LaunchComposable(host, state, content, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
