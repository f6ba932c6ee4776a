/*
 * Immutable holder of the application, its result source, a kind byte and a flag, all fixed at
 * construction and passed through uninterpreted.
 */
package unnamed;

import android.app.Application;

/** An ad loader made for an application from a result source. */
public final class AdLoaderResult {
    public final Application application;
    public final ResultSource source;
    public final byte kind;
    public final boolean flag;

    public AdLoaderResult(Application application, ResultSource source, byte kind, boolean flag) {
        this.application = application;
        this.source = source;
        this.kind = kind;
        this.flag = flag;
    }
}
