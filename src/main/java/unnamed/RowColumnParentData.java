package unnamed;

/**
 * Stores information about how a child in a row or column should be measured and laid out.
 */
public final class RowColumnParentData {
    public float weight = 0.0F;
    public boolean fill = true;
    public CrossAlignment crossAxisAlignment = null;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RowColumnParentData)) {
            return false;
        }
        RowColumnParentData otherData = (RowColumnParentData) other;
        if (Float.compare(weight, otherData.weight) != 0) {
            return false;
        }
        if (fill != otherData.fill) {
            return false;
        }
        if (!ObjectUtil.areEqual(crossAxisAlignment, otherData.crossAxisAlignment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash must use the same fields as equals: weight, fill and alignment.
        int result = InlineHelpers.hashWithBoolean(Float.hashCode(weight) * 31, 31, fill);
        CrossAlignment alignment = this.crossAxisAlignment;
        // The trailing multiply stands for the flow layout data, which is always null.
        return (result + (alignment == null ? 0 : alignment.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        return "RowColumnParentData(weight=" + weight + ", fill=" + fill + ", crossAxisAlignment=" + crossAxisAlignment
                + ", flowLayoutData=null)";
    }
}
