/*
 * Immutable style preset holding an id, a name, a sort order, three colour strings, a corner
 * radius, a premium flag, a category, a WidgetStyle and extra data. It is built by a serializer
 * constructor that fills any absent field with a default. Equality compares all eleven fields,
 * hashCode folds them together with factor 31, and toString lists them as name=value pairs.
 */
package unnamed;

import kotlin.collections.MapsKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class StylePreset {
    /**
     * Companion that exposes the preset's serializer.
     */
    public static final StylePresetCompanion Companion = new StylePresetCompanion();
    public final String accentColor;
    public final String backgroundColor;
    public final String category;
    public final float cornerRadius;
    public final ExtraData extra;
    public final String id;
    public final boolean isPremium;
    public final String name;
    public final int sortOrder;
    public final WidgetStyle style;
    public final String textColor;

    /**
     * seenFields has one bit per field in parameter order, with id at bit 0 up to extra at bit 10,
     * and a clear bit takes the default. For example, seenFields 5 keeps id and sortOrder, so name
     * becomes empty, backgroundColor #17171D, textColor #FFFFFF, accentColor #FF3030, cornerRadius
     * 16, isPremium false and category null.
     */
    public StylePreset(int seenFields, String id, String name, int sortOrder, String backgroundColor, String textColor, String accentColor, float cornerRadius, boolean isPremium, String category, WidgetStyle style, ExtraData extra) {
        // id has no default, so a clear bit 0 raises a missing-field error that names the
        // serializer's descriptor. The throw that follows keeps the constructor from continuing
        // past this check.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, StylePresetSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        if ((seenFields & 2) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }
        if ((seenFields & 4) == 0) {
            this.sortOrder = 0;
        } else {
            this.sortOrder = sortOrder;
        }
        if ((seenFields & 8) == 0) {
            this.backgroundColor = "#17171D";
        } else {
            this.backgroundColor = backgroundColor;
        }
        if ((seenFields & 16) == 0) {
            this.textColor = "#FFFFFF";
        } else {
            this.textColor = textColor;
        }
        if ((seenFields & 32) == 0) {
            this.accentColor = "#FF3030";
        } else {
            this.accentColor = accentColor;
        }
        if ((seenFields & 64) == 0) {
            this.cornerRadius = 16.0f;
        } else {
            this.cornerRadius = cornerRadius;
        }
        if ((seenFields & 128) == 0) {
            this.isPremium = false;
        } else {
            this.isPremium = isPremium;
        }
        if ((seenFields & 256) == 0) {
            this.category = null;
        } else {
            this.category = category;
        }
        if ((seenFields & 512) == 0) {
            this.style = WidgetStyle.DEFAULT;
        } else {
            this.style = style;
        }
        // A missing extra becomes an ExtraData over an empty map, with a new instance for each
        // preset.
        if ((seenFields & 1024) == 0) {
            this.extra = new ExtraData(MapsKt.emptyMap());
        } else {
            this.extra = extra;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StylePreset)) {
            return false;
        }
        StylePreset stylePreset = (StylePreset) obj;
        // cornerRadius is compared with Float.compare, so two NaN radii are equal while 0.0 and
        // -0.0 are not. category may be null on either side.
        if (!ObjectUtil.areEqual(this.id, stylePreset.id) || !ObjectUtil.areEqual(this.name, stylePreset.name) || this.sortOrder != stylePreset.sortOrder || !ObjectUtil.areEqual(this.backgroundColor, stylePreset.backgroundColor) || !ObjectUtil.areEqual(this.textColor, stylePreset.textColor) || !ObjectUtil.areEqual(this.accentColor, stylePreset.accentColor) || Float.compare(this.cornerRadius, stylePreset.cornerRadius) != 0 || this.isPremium != stylePreset.isPremium || !ObjectUtil.areEqual(this.category, stylePreset.category) || !ObjectUtil.areEqual(this.style, stylePreset.style) || !ObjectUtil.areEqual(this.extra, stylePreset.extra)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Reading inside out: id's hash times 31 is combined in turn with name, sortOrder, the
        // three colours, cornerRadius and isPremium. Category's hash is added, or 0 when null.
        // That sum times 31 plus style's hash, times 31 again, plus the hash of extra.value gives
        // the result.
        return this.extra.value.hashCode() + ((this.style.hashCode() + ((HashUtil.hashCombineBoolean(ErrorLogger.hashCombineFloat(HashUtil.hashCombine(this.accentColor, HashUtil.hashCombine(this.textColor, HashUtil.hashCombine(this.backgroundColor, ErrorLogger.hashCombineInt(this.sortOrder, HashUtil.hashCombine(this.name, this.id.hashCode() * 31, 31), 31), 31), 31), 31), this.cornerRadius, 31), 31, this.isPremium) + ((this.category == null ? 0 : this.category.hashCode()))) * 31)) * 31);
    }

    public final String toString() {
        // The output starts with StylePreset(id= and ends with a closing parenthesis, with the
        // fields separated by commas in constructor order.
        StringBuilder stringBuilderStart = ErrorLogger.startBuilder("StylePreset(id=", this.id, ", name=", this.name, ", sortOrder=");
        stringBuilderStart.append(this.sortOrder);
        stringBuilderStart.append(", backgroundColor=");
        stringBuilderStart.append(this.backgroundColor);
        stringBuilderStart.append(", textColor=");
        StringUtil.appendFields(stringBuilderStart, this.textColor, ", accentColor=", this.accentColor, ", cornerRadius=");
        stringBuilderStart.append(this.cornerRadius);
        stringBuilderStart.append(", isPremium=");
        stringBuilderStart.append(this.isPremium);
        stringBuilderStart.append(", category=");
        stringBuilderStart.append(this.category);
        stringBuilderStart.append(", style=");
        stringBuilderStart.append(this.style);
        stringBuilderStart.append(", extra=");
        stringBuilderStart.append(this.extra);
        stringBuilderStart.append(")");
        return stringBuilderStart.toString();
    }
}
