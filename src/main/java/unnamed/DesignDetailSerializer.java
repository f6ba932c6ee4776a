/*
 * Converts DesignDetail records to and from kotlinx.serialization formats through a fixed
 * 16-element descriptor. The static block names the elements in order and marks all of them
 * optional except positions 0 and 11. deserialize reads elements in whatever order the decoder
 * offers, records each position it sees in a bit mask, and passes that mask to the DesignDetail
 * constructor. serialize always writes id and wff, and writes the other elements only when they
 * differ from their defaults or the encoder asks for defaults. NAMES, childSerializers, the switch
 * in deserialize and serialize all share these element positions, so they must change together.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of a watch face design record (DesignDetail): "id" and "wff" are required, the rest
 * take the record's defaults; the three lists use DesignDetail.childSerializers.
 */
public final class DesignDetailSerializer implements GeneratedSerializer<DesignDetail> {
    public static final DesignDetailSerializer INSTANCE = new DesignDetailSerializer();
    /**
     * INSTANCE is declared above, so it is already set when this descriptor is built with it; the
     * count of 16 must match NAMES.
     */
    public static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("unnamed.DesignDetail", INSTANCE, 16);
    /**
     * Serial names by element position; index i here is element i in every other method of this
     * class.
     */
    public static final String[] NAMES = {"id", "name", "description", "family", "isPremium", "version", "updatedAt",
            "previewUrl", "themes", "apiVersion", "generatorVersion", "wff", "dataSources", "complications",
            "needsSeconds", "smoothMotion"};

    static {
        for (int i = 0; i < NAMES.length; i++) {
            // The second argument marks an element optional: every element except 0 (id) and 11
            // (wff) may be absent from input.
            descriptor.addElement(NAMES[i], i != 0 && i != 11);
        }
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Serializer for list element index (8, 12 or 13), read from DesignDetail.childSerializers
     * through getValue on every call.
     */
    public static KSerializer list(int index) {
        return (KSerializer) DesignDetail.childSerializers[index].getValue();
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        // One entry per element position, in NAMES order; positions 8, 12 and 13 are the lists and
        // 11 is the wff config.
        KSerializer text = StringSerializer.INSTANCE;
        KSerializer number = IntSerializer.INSTANCE;
        KSerializer flag = BooleanSerializer.INSTANCE;
        return new KSerializer[]{text, text, text, text, flag, number, text, text, list(8), number, number,
                WffConfigSerializer.INSTANCE, list(12), list(13), flag, flag};
    }

    @Override
    public final KSerializer<?>[] typeParametersSerializers() {
        return new KSerializer[0];
    }

    @Override
    public final DesignDetail deserialize(Decoder decoder) {
        SerialDescriptor d = descriptor;
        CompositeDecoder in = decoder.beginStructure(d);
        // Indexed by element position, so only slots 0 to 3, 6 and 7 are ever filled; slots that
        // are never read stay null.
        String[] texts = new String[8];
        boolean premium = false;
        boolean needsSeconds = false;
        boolean smoothMotion = false;
        int version = 0;
        int apiVersion = 0;
        int generatorVersion = 0;
        List themes = null;
        List dataSources = null;
        List complications = null;
        WffConfig wff = null;
        // Bit i is set once element i has been read, and the constructor gets the result as its
        // first argument. Example: input with only id and wff gives 1 | 1<<11 = 2049.
        int seen = 0;
        while (true) {
            int index = in.decodeElementIndex(d);
            // DECODE_DONE is negative, so it cannot collide with any case below.
            if (index == CompositeDecoder.DECODE_DONE) break;
            switch (index) {
                case 0: case 1: case 2: case 3: case 6: case 7:
                    texts[index] = in.decodeStringElement(d, index);
                    break;
                case 4:
                    premium = in.decodeBooleanElement(d, 4);
                    break;
                case 5:
                    version = in.decodeIntElement(d, 5);
                    break;
                case 8:
                    // The value read so far is passed to the decoder as the previous value for
                    // this element.
                    themes = (List) in.decodeSerializableElement(d, 8, list(8), themes);
                    break;
                case 9:
                    apiVersion = in.decodeIntElement(d, 9);
                    break;
                case 10:
                    generatorVersion = in.decodeIntElement(d, 10);
                    break;
                case 11:
                    wff = (WffConfig) in.decodeSerializableElement(d, 11, WffConfigSerializer.INSTANCE, wff);
                    break;
                case 12:
                    dataSources = (List) in.decodeSerializableElement(d, 12, list(12), dataSources);
                    break;
                case 13:
                    complications = (List) in.decodeSerializableElement(d, 13, list(13), complications);
                    break;
                case 14:
                    needsSeconds = in.decodeBooleanElement(d, 14);
                    break;
                case 15:
                    smoothMotion = in.decodeBooleanElement(d, 15);
                    break;
                default:
                    // Any position outside 0 to 15 is rejected rather than skipped.
                    throw new UnknownFieldException(index);
            }
            // Reached only after a successful read; an element that appears twice just sets the
            // same bit again.
            seen |= 1 << index;
        }
        in.endStructure(d);
        // Absent elements are passed as null, false or 0, alongside the seen mask.
        return new DesignDetail(seen, texts[0], texts[1], texts[2], texts[3], premium, version, texts[6], texts[7], themes,
                apiVersion, generatorVersion, wff, dataSources, complications, needsSeconds, smoothMotion);
    }

    @Override
    public final void serialize(Encoder encoder, DesignDetail value) {
        SerialDescriptor d = descriptor;
        CompositeEncoder out = encoder.beginStructure(d);
        // Element 0 is always written because input requires it.
        out.encodeStringElement(d, 0, value.designId);
        // Other elements are written when they differ from the record's defaults.
        if (out.shouldEncodeElementDefault(d, 1) || !value.designName.isEmpty()) out.encodeStringElement(d, 1, value.designName);
        if (out.shouldEncodeElementDefault(d, 2) || !value.description.isEmpty()) out.encodeStringElement(d, 2, value.description);
        if (out.shouldEncodeElementDefault(d, 3) || !value.family.isEmpty()) out.encodeStringElement(d, 3, value.family);
        if (out.shouldEncodeElementDefault(d, 4) || value.premium) out.encodeBooleanElement(d, 4, value.premium);
        // The numbers compared here are the defaults: version and apiVersion (element 9) omit 1,
        // and generatorVersion (element 10) omits 0, unless the encoder asks for defaults.
        if (out.shouldEncodeElementDefault(d, 5) || value.version != 1) out.encodeIntElement(d, 5, value.version);
        if (out.shouldEncodeElementDefault(d, 6) || !value.updatedAt.isEmpty()) out.encodeStringElement(d, 6, value.updatedAt);
        if (out.shouldEncodeElementDefault(d, 7) || !value.previewUrl.isEmpty()) out.encodeStringElement(d, 7, value.previewUrl);
        // A list counts as a default only when it equals the empty list, so any non-empty list is
        // written.
        if (out.shouldEncodeElementDefault(d, 8) || !value.themes.equals(EmptyList.INSTANCE)) out.encodeSerializableElement(d, 8, list(8), value.themes);
        if (out.shouldEncodeElementDefault(d, 9) || value.apiVersion != 1) out.encodeIntElement(d, 9, value.apiVersion);
        if (out.shouldEncodeElementDefault(d, 10) || value.generatorVersion != 0) out.encodeIntElement(d, 10, value.generatorVersion);
        // wff is always written, like id, because input requires it.
        out.encodeSerializableElement(d, 11, WffConfigSerializer.INSTANCE, value.wff);
        if (out.shouldEncodeElementDefault(d, 12) || !value.dataSources.equals(EmptyList.INSTANCE)) out.encodeSerializableElement(d, 12, list(12), value.dataSources);
        if (out.shouldEncodeElementDefault(d, 13) || !value.complications.equals(EmptyList.INSTANCE)) out.encodeSerializableElement(d, 13, list(13), value.complications);
        if (out.shouldEncodeElementDefault(d, 14) || value.needsSeconds) out.encodeBooleanElement(d, 14, value.needsSeconds);
        if (out.shouldEncodeElementDefault(d, 15) || value.smoothMotion) out.encodeBooleanElement(d, 15, value.smoothMotion);
        out.endStructure(d);
    }
}
