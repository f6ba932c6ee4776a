/*
 * Process-wide registry, shared through INSTANCE, that maps names to Feature objects under the
 * instance lock.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ParameterStore {
    public static final ParameterStore INSTANCE = new ParameterStore();
    public final HashMap parameters = new HashMap<>();

    public final synchronized void putParameters(String str, Feature feature) throws GeneralSecurityException {
        Map map = this.parameters;
        // Registering a name again with an equal Feature does nothing; a different Feature for a
        // taken name throws instead of replacing it.
        if (map.containsKey(str)) {
            if (map.get(str).equals(feature)) {
                return;
            } else {
                throw new GeneralSecurityException("Parameters object with name " + str + " already exists (" + String.valueOf(map.get(str)) + "), cannot insert " + String.valueOf(feature));
            }
        }
        map.put(str, feature);
    }

    public final synchronized void putAllParameters(Map map) throws GeneralSecurityException {
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Entries are added one at a time, so a conflict partway through leaves the earlier
            // entries registered.
            putParameters((String) entry.getKey(), (Feature) entry.getValue());
        }
    }
}
