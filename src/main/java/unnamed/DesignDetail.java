/*
 * Immutable value holding one design's metadata: identity and text fields, a premium flag, version
 * numbers, a preview location, themes, a WffConfig, data-source and complication lists, and two
 * display flags. The bitmask constructor fills it from decoded input. It requires the id and the
 * WffConfig and puts a default in for every other absent field. equals, hashCode and toString
 * cover all sixteen fields in declaration order, so two instances match only when every field
 * matches. The static childSerializers array lines up with field positions and holds lazily built
 * entries only for the three list fields.
 */
package unnamed;

import java.util.List;

import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;

public final class DesignDetail {
    public final String designId;
    public final String designName;
    public final String description;
    public final String family;
    public final boolean premium;
    public final int version;
    public final String updatedAt;
    public final String previewUrl;
    public final List themes;
    public final int apiVersion;
    public final int generatorVersion;
    public final WffConfig wff;
    public final List dataSources;
    public final List complications;
    public final boolean needsSeconds;
    public final boolean smoothMotion;
    public static final DesignDetailCompanion Companion = new DesignDetailCompanion();
    /**
     * One slot per field in declaration order. Slots 8, 12 and 13 (themes, dataSources,
     * complications) hold Lazy values created from ConfigBuilder instances with selector bytes 5,
     * 6 and 7, and every other slot is null. PUBLICATION mode lets several threads run an
     * initializer at once but publishes a single result.
     */
    public static final kotlin.Lazy[] childSerializers = {null, null, null, null, null, null, null, null, kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ConfigBuilder((byte) 5)), null, null, null, kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ConfigBuilder((byte) 6)), kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ConfigBuilder((byte) 7)), null, null};

    // seen0 flags which fields were present; id (bit 0) and wff (bit 11) are required
    public DesignDetail(int seen0, String designId, String designName, String description, String family, boolean premium, int version, String updatedAt, String previewUrl, List themes, int apiVersion, int generatorVersion, WffConfig wff, List dataSources, List complications, boolean needsSeconds, boolean smoothMotion) {
        // 2049 is 1 + 2048, so the check passes only when both required bits are set. Example:
        // seen0 = 3 (id and name) gives 3 & 2049 = 1, which differs from 2049, so the
        // missing-field exception is raised with the expected mask.
        if (2049 != (seen0 & 2049)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen0, 2049, DesignDetailSerializer.INSTANCE.getDescriptor());
            // Never reached, because the previous call always throws. It ends this branch so the
            // final fields below need no assignment on this path.
            throw null;
        }
        this.designId = designId;
        // Each remaining field follows one pattern: a clear bit means the field was absent, so its
        // parameter value is ignored and a fixed default is stored instead. Strings default to
        // empty and booleans to false.
        if ((seen0 & 2) == 0) {
            this.designName = "";
        } else {
            this.designName = designName;
        }
        if ((seen0 & 4) == 0) {
            this.description = "";
        } else {
            this.description = description;
        }
        if ((seen0 & 8) == 0) {
            this.family = "";
        } else {
            this.family = family;
        }
        if ((seen0 & 16) == 0) {
            this.premium = false;
        } else {
            this.premium = premium;
        }
        if ((seen0 & 32) == 0) {
            // An absent version becomes 1, not 0. apiVersion below also defaults to 1, while
            // generatorVersion defaults to 0.
            this.version = 1;
        } else {
            this.version = version;
        }
        if ((seen0 & 64) == 0) {
            this.updatedAt = "";
        } else {
            this.updatedAt = updatedAt;
        }
        if ((seen0 & 128) == 0) {
            this.previewUrl = "";
        } else {
            this.previewUrl = previewUrl;
        }
        if ((seen0 & 256) == 0) {
            // Absent lists become the shared Kotlin empty list rather than null, so themes,
            // dataSources and complications can be iterated without a null check when their bit is
            // clear.
            this.themes = EmptyList.INSTANCE;
        } else {
            this.themes = themes;
        }
        if ((seen0 & 512) == 0) {
            this.apiVersion = 1;
        } else {
            this.apiVersion = apiVersion;
        }
        if ((seen0 & 1024) == 0) {
            this.generatorVersion = 0;
        } else {
            this.generatorVersion = generatorVersion;
        }
        // Stored without a bit check because bit 11 was already verified above.
        this.wff = wff;
        if ((seen0 & 4096) == 0) {
            this.dataSources = EmptyList.INSTANCE;
        } else {
            this.dataSources = dataSources;
        }
        if ((seen0 & 8192) == 0) {
            this.complications = EmptyList.INSTANCE;
        } else {
            this.complications = complications;
        }
        if ((seen0 & 16384) == 0) {
            this.needsSeconds = false;
        } else {
            this.needsSeconds = needsSeconds;
        }
        if ((seen0 & 32768) == 0) {
            this.smoothMotion = false;
        } else {
            this.smoothMotion = smoothMotion;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DesignDetail)) {
            return false;
        }
        DesignDetail otherDetail = (DesignDetail) other;
        if (!ObjectUtil.areEqual(designId, otherDetail.designId) || !ObjectUtil.areEqual(designName, otherDetail.designName) || !ObjectUtil.areEqual(description, otherDetail.description) || !ObjectUtil.areEqual(family, otherDetail.family) || premium != otherDetail.premium || version != otherDetail.version || !ObjectUtil.areEqual(updatedAt, otherDetail.updatedAt) || !ObjectUtil.areEqual(previewUrl, otherDetail.previewUrl) || !ObjectUtil.areEqual(themes, otherDetail.themes) || apiVersion != otherDetail.apiVersion || generatorVersion != otherDetail.generatorVersion || !ObjectUtil.areEqual(wff, otherDetail.wff) || !ObjectUtil.areEqual(dataSources, otherDetail.dataSources) || !ObjectUtil.areEqual(complications, otherDetail.complications) || needsSeconds != otherDetail.needsSeconds || smoothMotion != otherDetail.smoothMotion) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode is called directly on designId and wff, so both must be non-null here. Each
        // later step passes the running value and the multiplier 31 to a helper along with the
        // next field, in the same order that equals compares them.
        int result = designId.hashCode() * 31;
        int withName = HashUtil.hashCombine(this.designName, result, 31);
        int withDescription = HashUtil.hashCombine(this.description, withName, 31);
        int withPremium = HashUtil.hashCombineBoolean(HashUtil.hashCombine(this.family, withDescription, 31), 31, this.premium);
        int withVersion = ErrorLogger.hashCombineInt(this.version, withPremium, 31);
        int withUpdatedAt = HashUtil.hashCombine(this.updatedAt, withVersion, 31);
        int withThemes = ListUtil.hashCombineList(HashUtil.hashCombine(this.previewUrl, withUpdatedAt, 31), 31, this.themes);
        int withApiVersion = ErrorLogger.hashCombineInt(this.apiVersion, withThemes, 31);
        int withGeneratorVersion = ErrorLogger.hashCombineInt(this.generatorVersion, withApiVersion, 31);
        int withNeedsSeconds = HashUtil.hashCombineBoolean(
                ListUtil.hashCombineList(
                        ListUtil.hashCombineList((this.wff.hashCode() + withGeneratorVersion) * 31, 31, this.dataSources),
                        31,
                        this.complications),
                31,
                this.needsSeconds);
        // smoothMotion is added last without a further multiply, so it is the final term of the
        // hash.
        return Boolean.hashCode(this.smoothMotion) + withNeedsSeconds;
    }

    @Override
    public final String toString() {
        // Some output labels differ from field names: designId prints as id, designName as name
        // and premium as isPremium. Lists and the WffConfig print through their own toString.
        StringBuilder appendable =
                ErrorLogger.startBuilder(
                        "DesignDetail(id=",
                        this.designId,
                        ", name=",
                        this.designName,
                        ", description=");
        StringUtil.appendFields(appendable,
                this.description,
                ", family=",
                this.family,
                ", isPremium=");
        StringBuilder appendable2 = appendable.append(this.premium);
        appendable2.append(", version=");
        appendable2.append(this.version);
        appendable2.append(", updatedAt=");
        StringUtil.appendFields(appendable2,
                this.updatedAt,
                ", previewUrl=", this.previewUrl, ", themes=");
        StringBuilder append =
                appendable2.append(this.themes)
                        .append(", apiVersion=")
                        .append(this.apiVersion)
                        .append(", generatorVersion=")
                        .append(this.generatorVersion);
        StringBuilder appendable3 =
                append.append(", wff=")
                        .append(this.wff)
                        .append(", dataSources=")
                        .append(this.dataSources)
                        .append(", complications=")
                        .append(this.complications)
                        .append(", needsSeconds=");
        StringBuilder append2 = appendable3.append(this.needsSeconds);
        append2.append(", smoothMotion=");
        append2.append(this.smoothMotion);
        append2.append(")");
        return append2.toString();
    }
}
