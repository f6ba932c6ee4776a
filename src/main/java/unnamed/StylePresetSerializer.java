/*
 * kotlinx.serialization serializer for StylePreset with eleven elements, of which only id is
 * declared required. The static descriptor fixes each element's index, and serialize, deserialize
 * and childSerializers all depend on that same index order. serialize always writes id and writes
 * each other element only when the encoder asks for defaults or the value differs from its
 * default. deserialize accepts elements in any order, records each one seen as a bit in a mask,
 * and passes the mask with the raw values to StylePreset's mask-taking constructor.
 */
package unnamed;

import kotlin.collections.MapsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class StylePresetSerializer implements GeneratedSerializer {
    public static final StylePresetSerializer INSTANCE = new StylePresetSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The second addElement argument marks an element optional, so id is the only element
        // declared required; reordering these calls shifts every index used below.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.game.studio.launcherwidgets.data.model.StylePreset", INSTANCE, 11);
        desc.addElement("id", false);
        desc.addElement("name", true);
        desc.addElement("sortOrder", true);
        desc.addElement("backgroundColor", true);
        desc.addElement("textColor", true);
        desc.addElement("accentColor", true);
        desc.addElement("cornerRadius", true);
        desc.addElement("isPremium", true);
        desc.addElement("category", true);
        desc.addElement("style", true);
        desc.addElement("extra", true);
        descriptor = desc;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The cast throws for a value that is not a StylePreset, and getClass throws on null, both
        // before anything is encoded.
        StylePreset stylePreset = (StylePreset) value;
        stylePreset.getClass();
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        String id = stylePreset.id;
        ExtraData extra = stylePreset.extra;
        WidgetStyle style = stylePreset.style;
        String category = stylePreset.category;
        boolean isPremium = stylePreset.isPremium;
        float cornerRadius = stylePreset.cornerRadius;
        String accentColor = stylePreset.accentColor;
        String textColor = stylePreset.textColor;
        String backgroundColor = stylePreset.backgroundColor;
        int sortOrder = stylePreset.sortOrder;
        String name = stylePreset.name;
        // id has no default and is written unconditionally.
        output.encodeStringElement(desc, 0, id);
        // Fields equal to their defaults are only written when the format asks for defaults
        if (output.shouldEncodeElementDefault(desc, 1) || !ObjectUtil.areEqual(name, "")) {
            output.encodeStringElement(desc, 1, name);
        }
        // Example: with defaults not requested, sortOrder 0 is skipped while sortOrder 3 is
        // written; a preset holding only default values writes just its id.
        if (output.shouldEncodeElementDefault(desc, 2) || sortOrder != 0) {
            output.encodeIntElement(desc, 2, sortOrder);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || !ObjectUtil.areEqual(backgroundColor, "#17171D")) {
            output.encodeStringElement(desc, 3, backgroundColor);
        }
        if (output.shouldEncodeElementDefault(desc, 4) || !ObjectUtil.areEqual(textColor, "#FFFFFF")) {
            output.encodeStringElement(desc, 4, textColor);
        }
        if (output.shouldEncodeElementDefault(desc, 5) || !ObjectUtil.areEqual(accentColor, "#FF3030")) {
            output.encodeStringElement(desc, 5, accentColor);
        }
        // Float.compare treats only exactly 16.0 as the default; any other value, such as 16.5, is
        // written.
        if (output.shouldEncodeElementDefault(desc, 6) || Float.compare(cornerRadius, 16.0F) != 0) {
            output.encodeFloatElement(desc, 6, cornerRadius);
        }
        // isPremium defaults to false, so it is written only when true unless defaults are
        // requested.
        if (output.shouldEncodeElementDefault(desc, 7) || isPremium) {
            output.encodeBooleanElement(desc, 7, isPremium);
        }
        // category defaults to null and goes through the nullable path, so a requested default
        // writes an explicit null.
        if (output.shouldEncodeElementDefault(desc, 8) || category != null) {
            output.encodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, category);
        }
        // WidgetStyle.DEFAULT and an empty ExtraData are the defaults these are compared with, so
        // they must equal what the constructor fills in.
        if (output.shouldEncodeElementDefault(desc, 9) || !ObjectUtil.areEqual(style, WidgetStyle.DEFAULT)) {
            output.encodeSerializableElement(desc, 9, WidgetStyleSerializer.INSTANCE, style);
        }
        // A new empty ExtraData is built on each call to serve as the comparison value.
        if (output.shouldEncodeElementDefault(desc, 10) || !ObjectUtil.areEqual(extra, new ExtraData(MapsKt.emptyMap()))) {
            output.encodeSerializableElement(desc, 10, ExtraMapSerializer.INSTANCE, extra);
        }
        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Locals start at null, 0 or false; for any element never seen, that placeholder is what
        // reaches the constructor, with its mask bit clear.
        float cornerRadius = 0.0F;
        ExtraData extra = null;
        WidgetStyle style = null;
        boolean reading = true;
        String category = null;
        int mask = 0;
        String id = null;
        String name = null;
        int sortOrder = 0;
        String backgroundColor = null;
        String textColor = null;
        String accentColor = null;
        boolean isPremium = false;
        while (reading) {
            // -1 is the end-of-structure signal from decodeElementIndex; break and continue both
            // lead back to the loop test, so they behave the same here.
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    id = input.decodeStringElement(desc, 0);
                    // Bit n of mask is set for element n; for example, input with only id and
                    // cornerRadius gives 1 | 64 = 65.
                    mask |= 1;
                    break;
                case 1:
                    name = input.decodeStringElement(desc, 1);
                    mask |= 2;
                    continue;
                case 2:
                    sortOrder = input.decodeIntElement(desc, 2);
                    mask |= 4;
                    continue;
                case 3:
                    backgroundColor = input.decodeStringElement(desc, 3);
                    mask |= 8;
                    continue;
                case 4:
                    textColor = input.decodeStringElement(desc, 4);
                    mask |= 16;
                    continue;
                case 5:
                    accentColor = input.decodeStringElement(desc, 5);
                    mask |= 32;
                    continue;
                case 6:
                    cornerRadius = input.decodeFloatElement(desc, 6);
                    mask |= 64;
                    continue;
                case 7:
                    isPremium = input.decodeBooleanElement(desc, 7);
                    mask |= 128;
                    continue;
                case 8:
                    // The current value is passed in as the previous one, and the result
                    // overwrites it, so for a repeated key the later value is kept.
                    category = (String) input.decodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, category);
                    mask |= 256;
                    break;
                case 9:
                    style = (WidgetStyle) input.decodeSerializableElement(desc, 9, WidgetStyleSerializer.INSTANCE, style);
                    mask |= 512;
                    break;
                case 10:
                    extra = (ExtraData) input.decodeSerializableElement(desc, 10, ExtraMapSerializer.INSTANCE, extra);
                    mask |= 1024;
                    break;
                default:
                    // An index outside 0..10 fails the whole decode.
                    throw new UnknownFieldException(index);
            }
        }
        // endStructure must follow the loop so the decoder can finish the object before the preset
        // is built.
        input.endStructure(desc);
        return new StylePreset(mask, id, name, sortOrder, backgroundColor, textColor, accentColor, cornerRadius, isPremium, category, style, extra);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer nullableString = BuiltinSerializersKt.getNullable(stringSerializer);
        // The order must mirror the descriptor indices; index 8 is the nullable String used for
        // category.
        return new KSerializer[]{stringSerializer, stringSerializer, IntSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer, FloatSerializer.INSTANCE, BooleanSerializer.INSTANCE, nullableString, WidgetStyleSerializer.INSTANCE, ExtraMapSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return new KSerializer[0];
    }
}
