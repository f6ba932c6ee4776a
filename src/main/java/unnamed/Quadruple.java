/*
 * Immutable group of four Items, compared field by field with ObjectUtil.areEqual and hashed with
 * a 31-multiplier scheme.
 */
package unnamed;

public final class Quadruple {

    public final Item first;
    public final Item second;
    public final Item third;
    public final Item fourth;

    public Quadruple(Item first, Item second, Item third, Item fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof Quadruple)) {
            return false;
        }
        Quadruple quadruple = (Quadruple) obj;
        // Fields are compared from first to fourth, and the first mismatch returns false without
        // checking the rest.
        if (!ObjectUtil.areEqual(this.first, quadruple.first) || !ObjectUtil.areEqual(this.second, quadruple.second) || !ObjectUtil.areEqual(this.third, quadruple.third) || !ObjectUtil.areEqual(this.fourth, quadruple.fourth)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Item first = this.first;
        Item second = this.second;
        Item third = this.third;
        Item fourth = this.fourth;
        int iHashCode = first != null ? first.hashCode() : 0;
        int iHashCode2 = second != null ? second.hashCode() : 0;
        int iHashCode3 = third != null ? third.hashCode() : 0;
        // Null fields count as 0. Hashes 1, 2, 3 and 4 combine as ((1*31+2)*31+3)*31+4 = 31810,
        // with int overflow wrapping.
        return ((iHashCode3 + ((iHashCode2 + (iHashCode * 31)) * 31)) * 31) + (fourth != null ? fourth.hashCode() : 0);
    }
}
