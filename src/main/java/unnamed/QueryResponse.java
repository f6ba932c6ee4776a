/*
 * Holds the list decoded from a catalogue query, together with a kotlinx.serialization serializer
 * that reads or writes one optional element, widgets. The list serializer is built lazily once and
 * then shared by serialize, deserialize and childSerializers. Because the constructor turns null
 * into an empty list, widgets is never null after construction.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * The kit's answer to a query of the catalogue (CategoryFetcher mode 1, the base URL with the
 * query's parameters): the designs found. Its companion role gives the serializer.
 */
public final class QueryResponse {
    public static final QueryResponse Companion = new QueryResponse(null);
    /**
     * In PUBLICATION mode several threads may race to build the list serializer, but all of them
     * use the first value published. SerializerFactory kind 1 supplies that serializer.
     */
    static final Lazy widgetsSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 1));
    public final List widgets;

    public QueryResponse(List widgets) {
        // A missing field reaches this constructor as null from deserialize, so input with no
        // widgets key gives an empty list rather than null.
        this.widgets = widgets == null ? CollectionsKt.emptyList() : widgets;
    }

    public final KSerializer serializer() {
        return Serializer.INSTANCE;
    }

    /** widgets at index 0, optional. */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        private static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.game.studio.launcherwidgets.data.model.QueryResponse", INSTANCE, 1);

        static {
            // true marks the element as optional, so input without widgets decodes without a
            // missing-field error.
            descriptor.addElement("widgets", true);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeSerializableElement(descriptor, 0, (KSerializer) widgetsSerializer.getValue(), ((QueryResponse) value).widgets);
            output.endStructure(descriptor);
        }

        @Override
        public Object deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(descriptor);
            List widgets = null;
            // decodeElementIndex returns -1 once the structure ends, and each other index is a
            // field found in the input.
            for (int index = input.decodeElementIndex(descriptor); index != -1; index = input.decodeElementIndex(descriptor)) {
                // Only index 0 is declared, so any other index stops decoding with an exception.
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                // The previous value is passed in, so if the key repeats, the list serializer
                // receives what was decoded before.
                widgets = (List) input.decodeSerializableElement(descriptor, 0, (KSerializer) widgetsSerializer.getValue(), widgets);
            }
            input.endStructure(descriptor);
            return new QueryResponse(widgets);
        }

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[]{(KSerializer) widgetsSerializer.getValue()};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return new KSerializer[0];
        }
    }
}
