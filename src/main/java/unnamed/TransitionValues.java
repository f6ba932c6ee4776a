/*
 * Records one View with a map of named values and a list of transitions; equality and hashing use
 * only the view and the map.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final ArrayList targetedTransitions = new ArrayList();
    public final View view;
    public final HashMap values = new HashMap();

    public TransitionValues(View view) {
        this.view = view;
    }

    public final boolean equals(Object transitionValues) {
        if (!(transitionValues instanceof TransitionValues)) {
            return false;
        }
        TransitionValues transitionValues2 = (TransitionValues) transitionValues;
        // Views are compared by reference, so two records with equal maps but different View
        // objects are unequal.
        return this.view == transitionValues2.view && this.values.equals(transitionValues2.values);
    }

    public final int hashCode() {
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder t = HashUtil.builderOf("TransitionValues@" + Integer.toHexString(hashCode()) + ":\n", "    view = ");
        t.append(this.view);
        t.append("\n");
        String sb = t.toString();
        // The values label ends without a newline, so the first entry shares its line; each entry
        // then ends with one.
        String str = sb + "    values:";
        HashMap hashMap = this.values;
        for (String str2 : (Set<String>) hashMap.keySet()) {
            str = str + "    " + str2 + ": " + hashMap.get(str2) + "\n";
        }
        return str;
    }
}
