/*
 * Holds a catalog version and a category list, with equality, hashing and text over both fields.
 * The constructor takes a bit mask of which fields were present and fills in defaults for absent
 * ones. A static table supplies one lazily built child serializer per field.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CategoriesResponse2 {
    public static final SerializerHolder2 Companion = new SerializerHolder2();

    /**
     * There is one slot per field in declaration order. catalogVersion's slot is null, and the
     * categories slot is built from SerializerFactory on first use. PUBLICATION mode lets
     * concurrent first calls each run the factory, but only one result is kept.
     */
    public static final Lazy[] $childSerializers;

    public final int catalogVersion;

    public final List categories;

    static {
        SerializerFactory serializerFactory = new SerializerFactory((byte) 0);
        $childSerializers = new Lazy[]{null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory)};
    }

    /**
     * seenFields is a bit mask: bit 1 marks catalogVersion, bit 2 marks categories; an absent
     * field falls back to 0 or the empty list.
     */
    public CategoriesResponse2(int seenFields, int catalogVersion, List categories) {
        super();
        // For example, seenFields 3 keeps both given values, while seenFields 2 sets
        // catalogVersion to 0 whatever value was passed and keeps categories.
        this.catalogVersion = (seenFields & 1) == 0 ? 0 : catalogVersion;
        if ((seenFields & 2) == 0) {
            this.categories = CollectionsKt.emptyList();
        } else {
            this.categories = categories;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoriesResponse2)) {
            return false;
        }
        CategoriesResponse2 categoriesResponse = (CategoriesResponse2) obj;
        return this.catalogVersion == categoriesResponse.catalogVersion
                && Intrinsics.areEqual(this.categories, categoriesResponse.categories);
    }

    @Override
    public final int hashCode() {
        // Computes categories.hashCode() + 31 * catalogVersion, since Integer.hashCode returns the
        // int itself. For version 2 with the empty list (hash 1) this gives 1 + 62 = 63. It uses
        // the same two fields as equals, so equal objects hash alike.
        return this.categories.hashCode() + (Integer.hashCode(this.catalogVersion) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("CategoriesResponse(catalogVersion=")
                .append(this.catalogVersion)
                .append(", categories=")
                .append(this.categories)
                .append(")").toString();
    }
}
