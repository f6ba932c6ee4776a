/*
 * The constructor takes a presence bitmask, as a serializer supplies. Bit 1 (key) is required, and
 * bits 2 through 64 mark type, label, defaultValue, options, required and showIf in that order.
 * Each absent field gets a default. equals, hashCode and toString all use the same seven fields.
 * childSerializers runs parallel to those fields.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * A design property the kit lets one edit: its key, type ("text" by default), label, default,
 * options, whether it is required and when it shows (PropertyFieldSerializer).
 */
public final class PropertyField {
    public static final SerializerHolder Companion = new SerializerHolder();
    /**
     * One slot per field in declaration order. Only slot 4 (options) has a serializer, built
     * lazily in PUBLICATION mode, so concurrent first reads may compute it more than once but all
     * see a single published value.
     */
    public static final Lazy[] childSerializers;
    public final String key;
    public final String type;
    public final String label;
    public final PropertyDefault defaultValue;
    public final List options;
    public final boolean required;
    public final ShowCondition showIf;

    static {
        SerializerArgs serializerArgs = new SerializerArgs((byte) 28);
        childSerializers = new Lazy[]{null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerArgs), null, null};
    }

    public PropertyField(int mask, String key, String type, String label, PropertyDefault defaultValue, List options, boolean required, ShowCondition showIf) {
        // A mask without bit 1 fails through throwMissingFieldException. The throw null after it
        // ensures the constructor can never fall through with an unset key.
        if (1 != (mask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, PropertyFieldSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.key = key;
        // For example, mask 1 gives type "text", label equal to key, null defaultValue, an empty
        // options list, required false and a null showIf.
        this.type = (mask & 2) == 0 ? "text" : type;
        if ((mask & 4) == 0) {
            // The label falls back to the key, so key "color" with bit 4 clear is labelled
            // "color".
            this.label = key;
        } else {
            this.label = label;
        }
        if ((mask & 8) == 0) {
            this.defaultValue = null;
        } else {
            this.defaultValue = defaultValue;
        }
        if ((mask & 16) == 0) {
            // Absent options become an empty list, which hashCode then reads with
            // options.hashCode().
            this.options = CollectionsKt.emptyList();
        } else {
            this.options = options;
        }
        if ((mask & 32) == 0) {
            this.required = false;
        } else {
            this.required = required;
        }
        if ((mask & 64) == 0) {
            this.showIf = null;
        } else {
            this.showIf = showIf;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PropertyField)) {
            return false;
        }
        PropertyField propertyField = (PropertyField) obj;
        if (!ObjectUtil.areEqual(this.key, propertyField.key)) {
            return false;
        }
        if (!ObjectUtil.areEqual(this.type, propertyField.type)) {
            return false;
        }
        if (!ObjectUtil.areEqual(this.label, propertyField.label)) {
            return false;
        }
        if (!ObjectUtil.areEqual(this.defaultValue, propertyField.defaultValue)) {
            return false;
        }
        if (!ObjectUtil.areEqual(this.options, propertyField.options)) {
            return false;
        }
        // The primitive flag is compared directly. Every other field goes through
        // ObjectUtil.areEqual.
        if (this.required != propertyField.required) {
            return false;
        }
        return ObjectUtil.areEqual(this.showIf, propertyField.showIf);
    }

    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31. A null defaultValue or showIf
        // adds 0. The key is dereferenced directly.
        int hashCode = this.key.hashCode() * 31;
        int mixHash = HashUtil.hashCombine(this.type, hashCode, 31);
        int labelHash = HashUtil.hashCombine(this.label, mixHash, 31);
        PropertyDefault propertyDefault = this.defaultValue;
        int mixBoolean = HashUtil.hashCombineBoolean(ErrorLogger.hashCombineInt(this.options.hashCode(), (labelHash + (propertyDefault == null ? 0 : propertyDefault.hashCode())) * 31, 31), 31, this.required);
        ShowCondition showCondition = this.showIf;
        return mixBoolean + (showCondition != null ? showCondition.hashCode() : 0);
    }

    public final String toString() {
        String key = this.key;
        String type = this.type;
        String label = this.label;
        PropertyDefault propertyDefault = this.defaultValue;
        List list = this.options;
        boolean required = this.required;
        ShowCondition showCondition = this.showIf;
        // Produces text of the form PropertyField(key=..., type=..., label=..., defaultValue=...,
        // options=..., required=..., showIf=...).
        StringBuilder builder = ErrorLogger.startBuilder("PropertyField(key=", key, ", type=", type, ", label=");
        builder.append(label);
        builder.append(", defaultValue=");
        builder.append(propertyDefault);
        builder.append(", options=");
        builder.append(list);
        builder.append(", required=");
        builder.append(required);
        builder.append(", showIf=");
        builder.append(showCondition);
        builder.append(")");
        return builder.toString();
    }
}
