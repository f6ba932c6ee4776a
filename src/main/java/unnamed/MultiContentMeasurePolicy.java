/*
 * Measures a layout whose content arrives as five slot lists. It takes only the first measurable
 * of each list and gives absent slots zero size. Slots 3 and 4 (zero-based) are measured first
 * across the width. Slots 0, 2 and 1 are then stacked in the width that remains. A line count of
 * 1, 2 or 3 is derived from which of slots 1 and 2 exist, and all measured children go to
 * PlacementData with the computed padding. Intrinsic sizes are delegated to IntrinsicHelper, with
 * a reference object chosen for each kind of query.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MultiContentMeasurePolicy implements MeasurePolicy {
    public final IntrinsicHelper measurePolicy;

    public MultiContentMeasurePolicy(IntrinsicHelper measurePolicy) {
        this.measurePolicy = measurePolicy;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        // Both width queries rebuild the slot lists from the scope and ignore the list argument.
        // The reference object selects which intrinsic IntrinsicHelper asks of each child.
        return IntrinsicHelper.intrinsicWidth(intrinsicMeasureScope, MeasureUtil.asArrayList(intrinsicMeasureScope), i, MinIntrinsicWidthReference.MIN_INTRINSIC_WIDTH);
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List list, long j) {
        // The slot lists come from the scope through MeasureUtil, not from the list parameter.
        // Indices 0 to 4 must all exist, or get throws IndexOutOfBoundsException.
        ArrayList asArrayList = MeasureUtil.asArrayList(measureScope);
        List list2 = (List) asArrayList.get(0);
        List list3 = (List) asArrayList.get(1);
        List list4 = (List) asArrayList.get(2);
        List list5 = (List) asArrayList.get(3);
        List list6 = (List) asArrayList.get(4);
        long constrain = Constraints.constrain(j, 0, 0, 0, 0, 10);
        // 32 dp in pixels is the horizontal gap reserved beside the two side slots. It is taken
        // out of the width offered to every child.
        int px = measureScope.toPx(32.0f);
        IntrinsicMeasurable intrinsicMeasurable = (IntrinsicMeasurable) ListUtil.firstOrNull(list5);
        int intrinsicWidth = intrinsicMeasurable != null ? intrinsicMeasurable.intrinsicWidth(Constraints.maxWidth(j)) : 0;
        IntrinsicMeasurable intrinsicMeasurable2 = (IntrinsicMeasurable) ListUtil.firstOrNull(list6);
        int intrinsicWidth2 = intrinsicMeasurable2 != null ? intrinsicMeasurable2.intrinsicWidth(Constraints.maxWidth(j)) : 0;
        // This width is used only to probe slot 2's intrinsic height. It is built from the
        // constrained maximum width and the two side slots' intrinsic widths plus the 32 dp gap.
        int clamp = MathUtils.clamp(Constraints.maxWidth(constrain), intrinsicWidth + intrinsicWidth2 + px);
        IntrinsicMeasurable intrinsicMeasurable3 = (IntrinsicMeasurable) ListUtil.firstOrNull(list4);
        // z compares slot 2's intrinsic height against a threshold built from 30. If z holds, or
        // if slots 1 and 2 are both present, the vertical padding rises from 8 to 12 dp per side.
        boolean z = (intrinsicMeasurable3 != null ? intrinsicMeasurable3.intrinsicHeight(clamp) : 0) > measureScope.toDp(UnitUtil.packIntToLong(30));
        boolean z2 = ListUtil.firstOrNull(list3) != null;
        boolean z3 = ListUtil.firstOrNull(list4) != null;
        float f = 8.0f;
        float f2 = (z2 && z3) || z ? 12.0f : 8.0f;
        // offset is the constraint that remains after removing the horizontal gap and twice the
        // vertical padding. Each later measure shrinks it further by what earlier children used.
        long offset = OffsetUtils.offset(-px, -measureScope.toPx(f2 * 2.0f), constrain);
        IntrinsicMeasurable intrinsicMeasurable4 = (IntrinsicMeasurable) ListUtil.firstOrNull(list5);
        Measurable measured5 = intrinsicMeasurable4 != null ? intrinsicMeasurable4.measure(offset) : null;
        int i = measured5 != null ? measured5.width : 0;
        IntrinsicMeasurable intrinsicMeasurable5 = (IntrinsicMeasurable) ListUtil.firstOrNull(list6);
        // Slot 4 is measured in the width slot 3 left over. For example, 40 px and 24 px make i2
        // equal to 64, and those 64 px are removed from the width of every central slot.
        Measurable measured6 = intrinsicMeasurable5 != null ? intrinsicMeasurable5.measure(OffsetUtils.offsetOnAxis(-i, 0, 2, offset)) : null;
        int i2 = i + (measured6 != null ? measured6.width : 0);
        IntrinsicMeasurable intrinsicMeasurable6 = (IntrinsicMeasurable) ListUtil.firstOrNull(list2);
        // Slots 0, 2 and 1 are stacked. Each one gets the width minus i2 and the height minus the
        // heights measured above it. i4 is the combined height of slots 0 and 2.
        Measurable measured2 = intrinsicMeasurable6 != null ? intrinsicMeasurable6.measure(OffsetUtils.offsetOnAxis(-i2, 0, 2, offset)) : null;
        int i3 = measured2 != null ? measured2.height : 0;
        IntrinsicMeasurable intrinsicMeasurable7 = (IntrinsicMeasurable) ListUtil.firstOrNull(list4);
        Measurable measured4 = intrinsicMeasurable7 != null ? intrinsicMeasurable7.measure(OffsetUtils.offset(-i2, -i3, offset)) : null;
        int i4 = i3 + (measured4 != null ? measured4.height : 0);
        // When slot 2's FIRST and LAST alignment lines differ, the line count is raised to 3, just
        // as when slots 1 and 2 are both present.
        boolean z4 = measured4 != null && measured4.get(AlignmentLine.FIRST) != measured4.get(AlignmentLine.LAST);
        IntrinsicMeasurable intrinsicMeasurable8 = (IntrinsicMeasurable) ListUtil.firstOrNull(list3);
        Measurable measured3 = intrinsicMeasurable8 != null ? intrinsicMeasurable8.measure(OffsetUtils.offset(-i2, -i4, offset)) : null;
        boolean z5 = measured3 != null;
        boolean z6 = measured4 != null;
        // The line count is 3 when slots 1 and 2 both exist or z4 holds, 2 when only one of them
        // exists, and 1 otherwise. Only a count of 3 switches the final vertical padding to 12 dp.
        int i5 = ((z5 && z6) || z4) ? 3 : (z5 || z6) ? 2 : 1;
        if (i5 == 3) {
            f = 12.0f;
        }
        int i6 = measured5 != null ? measured5.width : 0;
        int i7 = measured6 != null ? measured6.width : 0;
        int i8 = measured2 != null ? measured2.width : 0;
        int i9 = measured3 != null ? measured3.width : 0;
        int i10 = measured4 != null ? measured4.width : 0;
        // A bounded incoming width is used as it stands; the width is computed from children only
        // when the width is unbounded.
        int totalWidth = Constraints.hasBoundedWidth(j) ? Constraints.maxWidth(j) : StringUtil.computeTotalWidth(px, i6, Math.max(i8, Math.max(i9, i10)), i7);
        // Height comes from NodeTraversal, which is given every slot height, the line count and
        // twice the padding in pixels. For example, 12 dp padding gives 24 px at density 1.
        int height = NodeTraversal.computeHeight(measureScope, measured5 != null ? measured5.height : 0, measured6 != null ? measured6.height : 0, measured2 != null ? measured2.height : 0, measured3 != null ? measured3.height : 0, measured4 != null ? measured4.height : 0, i5, measureScope.toPx(f * 2.0f), j);
        // The layout gets an empty set of alignment lines. PlacementData receives each child, two
        // values of 16 dp, the three-line flag, the padding and the final size, for use when
        // placing.
        return measureScope.layout(totalWidth, height, EmptyAlignmentLines.EMPTY, new PlacementData(measured5, measureScope.toPx(16.0f), i5 == 3, measureScope.toPx(f), measured2, measured3, measured4, height, measured6, totalWidth, measureScope.toPx(16.0f)));
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return IntrinsicHelper.intrinsicWidth(intrinsicMeasureScope, MeasureUtil.asArrayList(intrinsicMeasureScope), i, MaxIntrinsicWidthReference.MAX_INTRINSIC_WIDTH);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // equals and hashCode depend only on the wrapped measurePolicy, so two wrappers around
        // equal helpers compare equal.
        return (obj instanceof MultiContentMeasurePolicy) && ObjectUtil.equal(measurePolicy, ((MultiContentMeasurePolicy) obj).measurePolicy);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return IntrinsicHelper.intrinsicHeight(intrinsicMeasureScope, MeasureUtil.asArrayList(intrinsicMeasureScope), i, MaxIntrinsicHeightReference.MAX_INTRINSIC_HEIGHT);
    }

    public final int hashCode() {
        return measurePolicy.hashCode();
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return IntrinsicHelper.intrinsicHeight(intrinsicMeasureScope, MeasureUtil.asArrayList(intrinsicMeasureScope), i, IntrinsicHeightReference.INTRINSIC_HEIGHT);
    }

    public final String toString() {
        return "MultiContentMeasurePolicyImpl(measurePolicy=" + measurePolicy + ")";
    }
}
