/*
 * Converts WidgetDefinition objects to and from kotlinx.serialization formats, using one
 * descriptor of 18 named elements built once when the class loads. serialize always writes
 * widgetId, then writes each other field only when the format asks for defaults or the value
 * differs from its default. deserialize takes elements in whatever order the decoder gives them
 * and records each index it reads as a bit in a mask. It passes that mask with the values to the
 * WidgetDefinition constructor, so the constructor can tell which fields were present.
 * childSerializers lists the serializers in the same index order as the descriptor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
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
import kotlinx.serialization.json.JsonObject;

public final class WidgetDefinitionSerializer implements GeneratedSerializer {
    public static final unnamed.WidgetDefinitionSerializer INSTANCE;
    /**
     * Built once in the static block and shared by every call of serialize and deserialize.
     */
    private static final SerialDescriptor descriptor;

    static {
        unnamed.WidgetDefinitionSerializer widgetDefinitionSerializer = new unnamed.WidgetDefinitionSerializer();
        INSTANCE = widgetDefinitionSerializer;
        // Element indices follow the addElement order below, from 0 for widgetId to 17 for
        // createdAt; serialize, deserialize and childSerializers must all use this numbering.
        PluginGeneratedSerialDescriptor generatedDescriptor =
                new PluginGeneratedSerialDescriptor("com.game.studio.launcherwidgets.data.model.WidgetDefinition", widgetDefinitionSerializer, 18);
        // widgetId is the only element marked not optional, so input must include it while the
        // other 17 may be absent.
        generatedDescriptor.addElement("widgetId", false);
        generatedDescriptor.addElement("name", true);
        generatedDescriptor.addElement("type", true);
        generatedDescriptor.addElement("category", true);
        generatedDescriptor.addElement("width", true);
        generatedDescriptor.addElement("height", true);
        generatedDescriptor.addElement("properties", true);
        generatedDescriptor.addElement("style", true);
        generatedDescriptor.addElement("layout", true);
        generatedDescriptor.addElement("previewUrl", true);
        generatedDescriptor.addElement("isPremium", true);
        generatedDescriptor.addElement("isFeatured", true);
        generatedDescriptor.addElement("isResizable", true);
        generatedDescriptor.addElement("isDebug", true);
        generatedDescriptor.addElement("sortOrder", true);
        generatedDescriptor.addElement("version", true);
        generatedDescriptor.addElement("updatedAt", true);
        generatedDescriptor.addElement("createdAt", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        unnamed.WidgetDefinition widgetDefinition = (unnamed.WidgetDefinition) obj;
        String str = widgetDefinition.createdAt;
        String str2 = widgetDefinition.updatedAt;
        int i2 = widgetDefinition.version;
        int i3 = widgetDefinition.sortOrder;
        boolean z = widgetDefinition.isDebug;
        boolean z2 = widgetDefinition.isResizable;
        boolean z3 = widgetDefinition.isFeatured;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        String widgetId = widgetDefinition.widgetId;
        beginStructure.encodeStringElement(serialDescriptor, 0, widgetId);
        // Fields equal to their defaults are skipped unless the format asks for them
        String str3 = widgetDefinition.name;
        // The default for name is the widget's own id, so a name equal to widgetId, such as both
        // being "clock", is left out.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || !unnamed.ObjectUtil.areEqual(str3, widgetId)) {
            beginStructure.encodeStringElement(serialDescriptor, 1, str3);
        }
        String str4 = widgetDefinition.type;
        // Empty string is the default for type, category, previewUrl, updatedAt and createdAt, so
        // empty values of these are not written.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || !unnamed.ObjectUtil.areEqual(str4, "")) {
            beginStructure.encodeStringElement(serialDescriptor, 2, str4);
        }
        String str5 = widgetDefinition.category;
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || !unnamed.ObjectUtil.areEqual(str5, "")) {
            beginStructure.encodeStringElement(serialDescriptor, 3, str5);
        }
        // The default size is 2 wide by 1 high: a 2x1 widget writes neither width nor height,
        // while a 4x2 widget writes both.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 4) || widgetDefinition.width != 2) {
            beginStructure.encodeIntElement(serialDescriptor, 4, widgetDefinition.width);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 5) || widgetDefinition.height != 1) {
            beginStructure.encodeIntElement(serialDescriptor, 5, widgetDefinition.height);
        }
        // An empty JSON object is the default for properties; a new empty JsonObject is built just
        // for this comparison.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 6) || !unnamed.ObjectUtil.areEqual(widgetDefinition.properties, new JsonObject(java.util.Collections.emptyMap()))) {
            beginStructure.encodeSerializableElement(serialDescriptor, 6, JsonObject.Companion.serializer(), widgetDefinition.properties);
        }
        // Same rule as the other fields with the branches swapped: style is written when defaults
        // are requested or when it differs from WidgetStyle.DEFAULT.
        if (!beginStructure.shouldEncodeElementDefault(serialDescriptor, 7)) {
            unnamed.WidgetStyle.Companion.getClass();
            if (!unnamed.ObjectUtil.areEqual(widgetDefinition.style, unnamed.WidgetStyle.DEFAULT)) {
                beginStructure.encodeSerializableElement(serialDescriptor, 7, unnamed.WidgetStyleSerializer.INSTANCE, widgetDefinition.style);
            }
        } else {
            beginStructure.encodeSerializableElement(serialDescriptor, 7, unnamed.WidgetStyleSerializer.INSTANCE, widgetDefinition.style);
        }
        // layout defaults to null, so it is written only when set, and through the nullable
        // encoder.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 8) || widgetDefinition.layout != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 8, JsonObject.Companion.serializer(), widgetDefinition.layout);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 9) || !unnamed.ObjectUtil.areEqual(widgetDefinition.previewUrl, "")) {
            beginStructure.encodeStringElement(serialDescriptor, 9, widgetDefinition.previewUrl);
        }
        // isPremium, isFeatured and isDebug default to false and are written only when true;
        // isResizable defaults to true and is written only when false.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 10) || widgetDefinition.isPremium) {
            beginStructure.encodeBooleanElement(serialDescriptor, 10, widgetDefinition.isPremium);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 11) || z3) {
            beginStructure.encodeBooleanElement(serialDescriptor, 11, z3);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 12) || !z2) {
            beginStructure.encodeBooleanElement(serialDescriptor, 12, z2);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 13) || z) {
            beginStructure.encodeBooleanElement(serialDescriptor, 13, z);
        }
        // sortOrder defaults to 0 and version to 1; values equal to these are left out unless
        // defaults are requested.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 14) || i3 != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 14, i3);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 15) || i2 != 1) {
            beginStructure.encodeIntElement(serialDescriptor, 15, i2);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 16) || !unnamed.ObjectUtil.areEqual(str2, "")) {
            beginStructure.encodeStringElement(serialDescriptor, 16, str2);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 17) || !unnamed.ObjectUtil.areEqual(str, "")) {
            beginStructure.encodeStringElement(serialDescriptor, 17, str);
        }
        // Closes the structure opened by beginStructure; every element has to be encoded before
        // this call.
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // i2 is the presence mask, where bit n is set once element n is decoded; reading only
        // widgetId and width gives 1 | 16 = 17.
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        unnamed.WidgetStyle widgetStyle = null;
        JsonObject widgetLayout = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        JsonObject widgetProperties = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        boolean z = false;
        boolean z4 = false;
        boolean z5 = false;
        boolean z6 = false;
        int i5 = 0;
        int i6 = 0;
        int i7 = 0;
        // Loop flag, set to 0 when the decoder returns -1 to mark the end of the structure.
        int i8 = 1;
        while (i8 != 0) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            switch (decodeElementIndex) {
                case -1:
                    i8 = 0;
                    break;
                case 0:
                    i2 |= 1;
                    str2 = beginStructure.decodeStringElement(serialDescriptor, 0);
                    break;
                case 1:
                    i2 |= 2;
                    str3 = beginStructure.decodeStringElement(serialDescriptor, 1);
                    break;
                case 2:
                    i2 |= 4;
                    str4 = beginStructure.decodeStringElement(serialDescriptor, 2);
                    break;
                case 3:
                    i2 |= 8;
                    str5 = beginStructure.decodeStringElement(serialDescriptor, 3);
                    break;
                case 4:
                    i2 |= 16;
                    i6 = beginStructure.decodeIntElement(serialDescriptor, 4);
                    break;
                case 5:
                    i2 |= 32;
                    i7 = beginStructure.decodeIntElement(serialDescriptor, 5);
                    break;
                case 6:
                    i2 |= 64;
                    // The value decoded so far is passed back in, so a repeated properties element
                    // is decoded with the earlier result available.
                    widgetProperties = (JsonObject) beginStructure.decodeSerializableElement(serialDescriptor, 6, JsonObject.Companion.serializer(), widgetProperties);
                    break;
                case 7:
                    i2 |= 128;
                    widgetStyle = (unnamed.WidgetStyle) beginStructure.decodeSerializableElement(serialDescriptor, 7, unnamed.WidgetStyleSerializer.INSTANCE, widgetStyle);
                    break;
                case 8:
                    i2 |= 256;
                    // layout is decoded through the nullable path because it can be null.
                    widgetLayout = (JsonObject) beginStructure.decodeNullableSerializableElement(serialDescriptor, 8, JsonObject.Companion.serializer(), widgetLayout);
                    break;
                case 9:
                    i2 |= 512;
                    str = beginStructure.decodeStringElement(serialDescriptor, 9);
                    break;
                case 10:
                    z4 = beginStructure.decodeBooleanElement(serialDescriptor, 10);
                    i2 |= 1024;
                    break;
                case 11:
                    z5 = beginStructure.decodeBooleanElement(serialDescriptor, 11);
                    i2 |= 2048;
                    break;
                case 12:
                    z6 = beginStructure.decodeBooleanElement(serialDescriptor, 12);
                    i2 |= 4096;
                    break;
                case 13:
                    z = beginStructure.decodeBooleanElement(serialDescriptor, 13);
                    i2 |= 8192;
                    break;
                case 14:
                    i3 = beginStructure.decodeIntElement(serialDescriptor, 14);
                    i2 |= 16384;
                    break;
                case 15:
                    i4 = beginStructure.decodeIntElement(serialDescriptor, 15);
                    // i5 only holds the bit value for elements 15 and 16 before it is ORed into
                    // the mask.
                    i5 = 32768;
                    i2 |= i5;
                    break;
                case 16:
                    str6 = beginStructure.decodeStringElement(serialDescriptor, 16);
                    i5 = 65536;
                    i2 |= i5;
                    break;
                case 17:
                    i2 |= 131072;
                    str7 = beginStructure.decodeStringElement(serialDescriptor, 17);
                    break;
                default:
                    // An index outside 0 to 17 is an element this descriptor does not define, and
                    // decoding stops with UnknownFieldException.
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // Elements that were never read reach here as null, false or 0; the mask tells the
        // constructor which values were actually decoded.
        return new unnamed.WidgetDefinition(i2, str2, str3, str4, str5, i6, i7, widgetProperties, widgetStyle, widgetLayout, str, z4, z5, z6, z, i3, i4, str6, str7);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Only layout is wrapped as nullable, matching its nullable encode and decode calls.
        KSerializer nullable = BuiltinSerializersKt.getNullable(JsonObject.Companion.serializer());
        KSerializer[] kSerializer2Arr = new KSerializer[18];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        kSerializer2Arr[0] = stringSerializer;
        kSerializer2Arr[1] = stringSerializer;
        kSerializer2Arr[2] = stringSerializer;
        kSerializer2Arr[3] = stringSerializer;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        kSerializer2Arr[4] = intSerializer;
        kSerializer2Arr[5] = intSerializer;
        kSerializer2Arr[6] = JsonObject.Companion.serializer();
        kSerializer2Arr[7] = unnamed.WidgetStyleSerializer.INSTANCE;
        kSerializer2Arr[8] = nullable;
        kSerializer2Arr[9] = stringSerializer;
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        kSerializer2Arr[10] = booleanSerializer;
        kSerializer2Arr[11] = booleanSerializer;
        kSerializer2Arr[12] = booleanSerializer;
        kSerializer2Arr[13] = booleanSerializer;
        kSerializer2Arr[14] = intSerializer;
        kSerializer2Arr[15] = intSerializer;
        kSerializer2Arr[16] = stringSerializer;
        kSerializer2Arr[17] = stringSerializer;
        return kSerializer2Arr;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // WidgetDefinition has no type parameters, so this list is empty.
        return new KSerializer[0];
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
