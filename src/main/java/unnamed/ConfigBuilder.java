/*
 * Carries mutable builder fields, with every collection and Bundle created empty, plus a kind that
 * selects which list serializer invoke builds on demand.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Two roles. As a builder its fields are read by FrozenConfig. As a lazy value (Function0) kind
 * picks what invoke gives: 5, 6, 7 the list serializers of DesignDetail's themes, data sources and
 * complications.
 */
public final class ConfigBuilder implements Function0 {
    public final byte kind;
    public String title;
    /**
     * The collection and Bundle fields are final and start empty, so callers fill them in place
     * rather than replace them.
     */
    public final ArrayList items = new ArrayList();
    public final Set tags = new HashSet();
    public final Bundle options = new Bundle();
    public final Map extras = new HashMap();
    public String subtitle;
    public String imageUrl;
    public int priority;
    public final Set flags = new HashSet();
    public final Bundle metadata = new Bundle();
    public final Set labels = new HashSet();
    public boolean enabled;

    public ConfigBuilder(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Each call returns a new ArrayListSerializer wrapped around the element serializer for
        // that kind.
        switch (this.kind) {
            case 5:
                return new ArrayListSerializer(DesignThemeSerializer.INSTANCE);
            case 6:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 7:
                return new ArrayListSerializer(WatchComplicationSerializer.INSTANCE);
            default:
                // Any kind other than 5, 6 or 7 has no lazy value, so invoking it throws with the
                // kind in the message.
                throw new IllegalStateException("No value provided (kind " + this.kind + ")");
        }
    }
}
