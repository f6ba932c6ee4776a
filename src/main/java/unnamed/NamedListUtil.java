/*
 * Overrides cancelTag to log the given text under name, picking the sink by kind; every kind other
 * than 0 goes to standard error.
 */
package unnamed;

import android.util.Log;

/**
 * The ListUtil that ListUtil.create(cls) returns, named after the class: kind 0 on a Dalvik/ART
 * VM writes through android.util.Log, kind 1 on any other JVM to standard error.
 */
public final class NamedListUtil extends ListUtil {
    public final String name;
    public final byte kind;

    public NamedListUtil(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final void cancelTag(String str) {
        if (kind == 0) {
            Log.d(name, str);
        } else {
            // Prefixed with the name, for example "Main: ready", since standard error has no tag.
            System.err.println(name + ": " + str);
        }
    }
}
