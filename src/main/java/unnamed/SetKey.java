/*
 * Value key that combines a set of values with an optional AppState; both take part in equality
 * and hashing. EMPTY holds an empty set and a null state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class SetKey {
    public static final SetKey EMPTY;
    public final Set values;
    public final AppState state;

    static {
        ArrayList arrayList = new ArrayList<>();
        EMPTY = new SetKey(kotlin.collections.CollectionsKt.toSet(arrayList), null);
    }

    public SetKey(Set set, AppState appState) {
        this.values = set;
        this.state = appState;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        // Sets compare by contents, so element order does not matter; the state comparison goes
        // through ObjectUtil.areEqual, which may receive null states.
        if ((obj instanceof SetKey) && ((SetKey) obj).values.equals(this.values) && ObjectUtil.areEqual(((SetKey) obj).state,
                this.state)) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Example: a values hash of 0 and a null state give (0 + 1517) * 41 = 62197.
        int hashCode = ((this.values.hashCode() + 1517) * 41) +
                (this.state != null ? this.state.hashCode() : 0);
        return hashCode;
    }
}
