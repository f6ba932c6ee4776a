package unnamed;

import java.util.List;

public final class CategoriesResponse2 {
    public static final SerializerHolder2 Companion = new SerializerHolder2();

    public static final as2[] $childSerializers;

    public final int catalogVersion;

    public final List categories;

    static {
        SerializerFactory serializerFactory = new SerializerFactory((byte) 0);
        // Only categories needs a child serializer; catalogVersion's slot stays null.
        $childSerializers = new as2[]{null, r96.w(cw2.PUBLICATION, serializerFactory)};
    }

    /**
     * seenFields is a bit mask: bit 1 marks catalogVersion, bit 2 marks categories; an absent
     * field falls back to 0 or cd1.o.
     */
    public CategoriesResponse2(int seenFields, int catalogVersion, List categories) {
        super();
        this.catalogVersion = (seenFields & 1) == 0 ? 0 : catalogVersion;
        if ((seenFields & 2) == 0) {
            this.categories = cd1.o;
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
                && di2.f(this.categories, categoriesResponse.categories);
    }

    @Override
    public final int hashCode() {
        // The hash combines both fields compared in equals, keeping the two consistent.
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
