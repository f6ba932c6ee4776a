/*
 * Saves state for one of two owners, chosen by which constructor ran and recorded in kind. Kind 0
 * wraps an activity, tells it to save its state, and returns an empty bundle. Kind 1 keeps a set
 * of class names, registers itself with the given registry under the restarter key, and saves
 * those names as a string list.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public final class StateProviderAdapter implements StateProvider {
    /**
     * 0 for the activity form, 1 for the class-name set form; saveState treats any value other
     * than 0 the same as 1.
     */
    public final byte kind;

    public final Object target;

    public StateProviderAdapter(BaseActivity activity) {
        this . kind = 0 ;
        this . target = activity;
    }

    public StateProviderAdapter(CallbackHost savedStateRegistry) {
        this . kind = 1 ;
        // LinkedHashSet keeps the class names in insertion order and drops duplicates.
        this . target = new LinkedHashSet();
        // Registration happens inside the constructor, so the registry can call saveState as soon
        // as construction ends.
        savedStateRegistry.registerProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        byte b = this.kind;
        Object obj = this . target;
        switch (b) {
            case 0:
                Bundle bundle = new Bundle();
                ((BaseActivity) obj) . onSaveState();
                // The returned bundle is always empty; onSaveState is not given it.
                return bundle;
            default:
                Bundle bundle2 = BundleUtils.bundleOf(Arrays.copyOf(new ContactPickResult [] { }, 0));
                List list = CollectionUtils.toList((LinkedHashSet) obj);
                // putStringArrayList takes only an ArrayList, so any other list is first copied
                // into one.
                if (list instanceof ArrayList) {
                    bundle2.putStringArrayList("classes_to_restore", (ArrayList) list);
                    return bundle2;
                }
                else {
                    ArrayList arrayList = new ArrayList(list);
                    bundle2 . putStringArrayList("classes_to_restore", arrayList);
                    return bundle2;
                }
            }
    }
}
