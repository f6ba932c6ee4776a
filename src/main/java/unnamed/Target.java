/*
 * An abstract candidate with a fixed name. Subclasses answer supports from the spec alone, and
 * isCompatible from a Context and a strict flag as well.
 */
package unnamed;

import android.content.Context;

/** A candidate a Matcher2 checks against a TargetSpec. */
public abstract class Target {
    public final String name;

    protected Target(String name) {
        this.name = name;
    }

    public abstract boolean isCompatible(Context context, TargetSpec spec, boolean strict);

    public abstract boolean supports(TargetSpec spec);
}
