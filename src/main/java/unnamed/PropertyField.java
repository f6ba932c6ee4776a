package unnamed;

import java.util.List;

public final class PropertyField {
    public static final PropertyFieldCompanion Companion = new PropertyFieldCompanion();
    public static final KSerializer[] childSerializers;
    public final String key;
    public final String type;
    public final String label;
    public final PropertyDefault defaultValue;
    public final List options;
    public final boolean required;
    public final ShowCondition showIf;

    static {
        SerializerArgs serializerArgs = new SerializerArgs((byte) 28);
        childSerializers = new KSerializer[]{null, null, null, null, AppContext.lazy(LazyMode.PUBLICATION, serializerArgs), null, null};
    }

    public PropertyField(int mask, String key, String type, String label, PropertyDefault defaultValue, List options, boolean required, ShowCondition showIf) {
        if (1 != (mask & 1)) {
            SerializationUtil.throwMissingField(mask, 1, PropertyFieldSerializer.INSTANCE.descriptor());
            throw null;
        }
        this.key = key;
        this.type = (mask & 2) == 0 ? "text" : type;
        if ((mask & 4) == 0) {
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
            this.options = EmptyList.INSTANCE;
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
        if (!ObjectUtil.equal(this.key, propertyField.key)) {
            return false;
        }
        if (!ObjectUtil.equal(this.type, propertyField.type)) {
            return false;
        }
        if (!ObjectUtil.equal(this.label, propertyField.label)) {
            return false;
        }
        if (!ObjectUtil.equal(this.defaultValue, propertyField.defaultValue)) {
            return false;
        }
        if (!ObjectUtil.equal(this.options, propertyField.options)) {
            return false;
        }
        if (this.required != propertyField.required) {
            return false;
        }
        return ObjectUtil.equal(this.showIf, propertyField.showIf);
    }

    public final int hashCode() {
        int hashCode = this.key.hashCode() * 31;
        int mixHash = HashUtil.mixHash(this.type, hashCode, 31);
        int labelHash = HashUtil.mixHash(this.label, mixHash, 31);
        PropertyDefault propertyDefault = this.defaultValue;
        int mixBoolean = HashUtil.mixBoolean(ListUtil.mixList((labelHash + (propertyDefault == null ? 0 : propertyDefault.hashCode())) * 31, 31, this.options), 31, this.required);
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
        StringBuilder builder = ErrorLogger.builderOf("PropertyField(key=", key, ", type=", type, ", label=");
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
