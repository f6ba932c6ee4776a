/*
 * Callback whose e method runs one of four placement or bookkeeping routines, chosen by the kind
 * byte that each constructor fixes. Every constructor stores its arguments in the shared first,
 * second, scope and size fields, and e casts them back to the types that kind expects, so each
 * field's meaning depends on kind. Kinds 0, 2 and 3 place measured items through the j04 argument
 * and return yp5.a. Kind 1 updates uh3 entries for q35 arguments and refuses the derivedState
 * object itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LayoutTask implements fu1 {
    /**
     * Set to 0 by the lines constructor, 1 by the derived-state one, 2 by the arranger one and 3
     * by the row one. e sends any value other than 0, 1 and 2 to the row branch.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object scope;
    /**
     * Means the total main-axis size for kind 0, the amount subtracted from state.a for kind 1,
     * the size passed to the arrangement call for kind 2, and the cross-axis size for kind 3.
     */
    public final int size;

    public LayoutTask(s82 arranger, na3 scope, k04 measurable, int size) {
        kind = 2;
        this.first = arranger;
        this.scope = scope;
        this.second = measurable;
        this.size = size;
    }

    public LayoutTask(ArrayList lines, na3 scope, int height, ArrayList crossPositions) {
        kind = 0;
        this.first = lines;
        this.scope = scope;
        this.size = height;
        this.second = crossPositions;
    }

    public LayoutTask(k04[] row, ok4 column, int crossAxisSize, int[] mainAxisPositions) {
        kind = 3;
        this.first = row;
        this.second = column;
        this.size = crossAxisSize;
        // Kind 3 keeps the positions in scope rather than second, and e reads them back from
        // scope.
        this.scope = mainAxisPositions;
    }

    public LayoutTask(b11 derivedState, eh2 state, uh3 snapshotDevPrintln, int i) {
        kind = 1;
        this.first = derivedState;
        this.second = state;
        this.scope = snapshotDevPrintln;
        this.size = i;
    }

    @Override
    public Object e(Object arg) {
        byte kind = this.kind;
        pp2 layoutDirection = pp2.Ltr;
        int i = 0;
        af5 font = null;
        yp5 unit = yp5.a;
        Object scope = this.scope;
        int size = this.size;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                ArrayList lines = (ArrayList) first;
                na3 measureScope = (na3) scope;
                ArrayList crossAxisPositions = (ArrayList) second;
                j04 placementScope = (j04) arg;
                int linesSize = lines.size();
                // Each line is laid out on its own, and all its items share the cross-axis
                // coordinate crossAxisPositions[lineIndex]. That list therefore needs at least as
                // many entries as lines, and an empty line places nothing.
                for (int lineIndex = 0; lineIndex < linesSize; lineIndex++) {
                    List line = (List) lines.get(lineIndex);
                    int lineSize = line.size();
                    int[] mainAxisPositions = new int[lineSize];

                    // Precompute main axis spacing and total size efficiently
                    float spacing = 8.0F;
                    int totalSize = 0;
                    for (int itemIndex = 0; itemIndex < lineSize; itemIndex++) {
                        // Every item except the last carries the gap after it. For items with o of
                        // 20 and 30, and m0(8.0F) returning 8, the sizes are [28, 30] and
                        // totalSize is 58.
                        int itemSize = ((k04) line.get(itemIndex)).o + (itemIndex < line.size() - 1 ? measureScope.m0(spacing) : 0);
                        // Keep sizes in a temp array to avoid recomputation
                        mainAxisPositions[itemIndex] = itemSize;
                        totalSize += itemSize;
                    }

                    // Accumulate main axis offsets
                    if (measureScope.getLayoutDirection() == layoutDirection) {
                        // Under Ltr the line is packed against the far end. With size 100, startX
                        // is 42 and the positions become [42, 70], so the second item ends at 100.
                        // If totalSize exceeds size, startX goes negative.
                        int startX = size - totalSize;
                        for (int itemIndex = 0, offset = startX; itemIndex < lineSize; itemIndex++) {
                            int itemSize = mainAxisPositions[itemIndex];
                            mainAxisPositions[itemIndex] = offset;
                            offset += itemSize;
                        }
                    } else {
                        // Any other direction fills from offset 0, starting at the last item. Each
                        // earlier item is pushed past the gap that its stored size already
                        // includes. With the sizes above, item 1 lands at 0 and item 0 at 30 + 8 =
                        // 38, ending at 58.
                        for (int itemIndex = lineSize - 1, offset = 0; itemIndex >= 0; itemIndex--) {
                            int itemSize = mainAxisPositions[itemIndex];
                            mainAxisPositions[itemIndex] = offset + (itemIndex < lineSize - 1 ? measureScope.m0(spacing) : 0);
                            offset += itemSize;
                        }
                    }

                    // Place items
                    for (int itemIndex = 0, n = line.size(); itemIndex < n; itemIndex++) {
                        j04.h(placementScope, (k04) line.get(itemIndex), mainAxisPositions[itemIndex], ((Number) crossAxisPositions.get(lineIndex)).intValue());
                    }
                }
                return unit;
            }
            case 1: {
                b11 derivedState = (b11) first;
                eh2 state = (eh2) second;
                uh3 snapshotDevPrintln = (uh3) scope;
                // When arg is derivedState itself, the message goes to n7.h and null is returned
                // instead of yp5.a.
                if (arg != derivedState) {
                    // Only q35 arguments are recorded; any other object returns yp5.a with nothing
                    // changed.
                    if (arg instanceof q35) {
                        int expectedCount = state.a - size;
                        int j = snapshotDevPrintln.d(arg);
                        // A negative index from d counts as no entry, and MAX_VALUE then lets
                        // expectedCount win the min. For state.a 5 and size 2, a new entry gets 3,
                        // while an existing value of 1 stays 1.
                        int previousCount = (j >= 0) ? snapshotDevPrintln.c[j] : Integer.MAX_VALUE;
                        snapshotDevPrintln.g(Math.min(expectedCount, previousCount), arg);
                    }
                    return unit;
                }
                n7.h("A derived state calculation cannot read itself");
                return null;
            }
            case 2: {
                s82 arranger = (s82) first;
                wh2 intrinsicMeasureScope = (na3) scope;
                k04 measurable = (k04) second;
                j04 placementScope = (j04) arg;
                int count = arranger.b;
                pd5 horizontalArrangement = arranger.a;
                gk5 defaultSpans = arranger.c;
                // d.a() may give null, in which case font stays null for the fx6.m call.
                bf5 layoutResult = (bf5) arranger.d.a();
                if (layoutResult != null) {
                    font = layoutResult.a;
                }
                // Passes true only for Rtl. The measurable's o value goes both here and to the
                // arrangement call.
                ob4 builder = fx6.m(placementScope, count, defaultSpans, font, intrinsicMeasureScope.getLayoutDirection() == pp2.Rtl, measurable.o);
                horizontalArrangement.a(os3.Horizontal, builder, size, measurable.o);
                // x is the negated g() value, rounded, and y is 0. A g() of 12.6 gives -13, while
                // 12.5 gives -12 because Math.round rounds halves upward.
                j04.j(placementScope, measurable, Math.round(-horizontalArrangement.a.g()), 0);
                return unit;
            }
            default: {
                k04[] row = (k04[]) first;
                ok4 column = (ok4) second;
                int[] mainAxisPositions = (int[]) scope;
                j04 placementScope = (j04) arg;
                int length = row.length;
                int positionIndex = 0;
                // i and positionIndex advance together, so item i is placed at
                // mainAxisPositions[i], and the array needs at least row.length entries.
                while (i < length) {
                    k04 measurable = row[i];
                    int nextIndex = positionIndex + 1;
                    measurable.getClass();
                    lp0 crossAxisAlignment = null;
                    Object parentData = measurable.A();
                    mk4 rowColumnParentData = parentData instanceof mk4 ? (mk4) parentData : null;
                    if (rowColumnParentData != null) {
                        crossAxisAlignment = rowColumnParentData.c;
                    }
                    int alignedCrossAxisPosition;
                    // An alignment from the item's own mk4 parent data overrides the column's b
                    // alignment. That override is always given Ltr as its direction.
                    if (crossAxisAlignment != null) {
                        alignedCrossAxisPosition = crossAxisAlignment.a.a(measurable.p, size, layoutDirection);
                    } else {
                        alignedCrossAxisPosition = column.b.a(measurable.p, size);
                    }
                    j04.h(placementScope, measurable, mainAxisPositions[positionIndex], alignedCrossAxisPosition);
                    i++;
                    positionIndex = nextIndex;
                }
                return unit;
            }
        }
    }
}
