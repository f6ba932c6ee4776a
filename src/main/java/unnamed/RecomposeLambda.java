/*
 * The restart lambda of a composable call: it captures the call's arguments and, when invoked with
 * a composer, calls AppPrefs.ShowComposable again with them.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts AppPrefs.ShowComposable with the same arguments; bit 0 of the flags forces the body to run. */
public final class RecomposeLambda implements Function2<Object, Object, Unit> {
    public final Boolean enableO;
    public final Object clientPack;
    public final HostController host;
    public final ContentCallback content;
    public final int changed;
    public final byte kind;

    public RecomposeLambda(Boolean enableO, Object clientPack, HostController host, ContentCallback content, int changed, byte kind) {
        this.enableO = enableO;
        this.clientPack = clientPack;
        this.host = host;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object composer, Object flags) {
        // The captured changed mask is reused with bit 0 set, so 6 becomes 7 and the restarted
        // body runs.
        AppPrefs.ShowComposable(enableO, clientPack, host, content, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
