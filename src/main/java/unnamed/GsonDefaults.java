/*
 * Holds the parser's default settings in one INSTANCE, along with shared constants: Gson's DOUBLE
 * number policy and a single factory that bridges to a fresh Gson.
 */
package unnamed;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.ToNumberPolicy;
import com.google.gson.ToNumberStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The JSON parser's default settings: identity field names, no instance creators, no indent, no
 * extra factories or filters; FACTORIES holds the built-in adapters (Gson's).
 */
public final class GsonDefaults {
    public static final GsonDefaults INSTANCE = new GsonDefaults();
    public static final PolymorphicHolder INSTANCE_CREATORS = new PolymorphicHolder(new HashMap(), Collections.emptyList(), (byte) 3);
    public static final ToNumberStrategy DEFAULT_POLICY = ToNumberPolicy.DOUBLE;
    /**
     * The bridge here is created with no adapter; only the bridges its create method returns carry
     * one, so this one serves as a factory and not as an adapter.
     */
    public static final List<AdapterFactory> FACTORIES = Collections.singletonList(new GsonAdapterBridge(new Gson(), null));

    public final FieldNamingStrategy namingStrategy = FieldNamingPolicy.IDENTITY;
    public final Map instanceCreators = new HashMap();
    public final NewlineIndent indent = NewlineIndent.EMPTY;
    public final List typeFactories = new ArrayList();
    public final List hierarchyFactories = new ArrayList();
    public final List filters = new ArrayList();

    private GsonDefaults() {
    }

    /**
     * Returns a new mutable ArrayList with the same elements, so later changes to either list
     * leave the other alone.
     */
    public static List copyOf(List list) {
        return new ArrayList(list);
    }
}
