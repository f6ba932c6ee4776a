/*
 * Measured item of a lazy layout. The constructor stores the placeables and takes their largest
 * measured size as the item size. The layout must then call position or setPlacement to fix the
 * offset before placeItems runs. The offset is packed into one long: the start value (mirrored for
 * right-to-left) sits in the high 32 bits and the main-axis offset in the low 32. placeItems adds
 * the constant offset to it for every placeable and reports each placeable's index and the item
 * key to the tracker.
 */
package unnamed;

import java.util.List;

public final class LazyItem implements MeasuredItem {
   
   public final int line;
   public final int index;
   public final int start;
   public final int size;
   public final int itemCount;
   public final int lineSize;
   public final int maxSize;
   public final int spacing;
   public final long packed;
   public final Object key;
   public final List placeables;
   public final LayoutDirection direction;
   public final long offset;
   public final Object parentData;
   public final PlacementTracker scope;
   public final int column;
   /**
    * Integer.MIN_VALUE until position or setPlacement runs; placeItems checks this.
    */
   public int position;
   public long packedOffset;
   public int prev;
   public int next;
   public boolean invalidated;
   
   @Override
   public final int getStart() {
     return start;
   }
   
   @Override
   public final int getItemCount() {
     return itemCount;
   }
   
   @Override
   public final int getSize() {
     return size;
   }
   
   @Override
   public final List getPlaceables() {
     return placeables;
   }
   
   @Override
   public final int getSpacing() {
     return spacing;
   }
   
   /**
    * Space taken along the main axis including the gap after the item; for example, size 80 with
    * spacing 8 gives 88.
    */
   public final int getEndOffset() {
     return size + spacing;
   }
   
   /**
    * The argument is ignored, so every index gets the same packed offset.
    */
   @Override
   public final long getOffset(int a) {
     return packedOffset;
   }
   
   @Override
   public final int getIndex() {
     return index;
   }
   
   @Override
   public final Object getKey() {
     return key;
   }
   
   public final void placeItems(PlaceScope placeScope) {
     // Placing before positioning is reported as an illegal state.
     if (position == Integer.MIN_VALUE) {
       Assertions.illegalState("position() should be called first");
     }
     List items = placeables;
     int i = 0;
     int n = items.size();
     while (i < n) {
       Object item = items.get(i);
       Measurable it = (Measurable)item;
       int crossAxisSize = it.measuredSize;
       long scrollOffset = packedOffset;
       scope.track(i, key);
       // Every placeable of the item goes to the same packed offset plus the constant offset; only
       // the tracker index differs.
       PlaceScope.place(placeScope, it, PackedOffsets.plus(scrollOffset, offset));
       i++;
     }
   }
   
   @Override
   public final int getLineSize() {
     return lineSize;
   }
   
   /**
    * Returns column, which the constructor copies from line.
    */
   @Override
   public final int getLine() {
     return column;
   }
   
   @Override
   public final void invalidate() {
     invalidated = true;
   }
   
   public final void setPlacement(int mainAxisOffset, int start, int end, int lineIndex, int laneIndex, int span) {
     position = lineIndex;
     packedOffset = (long) (direction == LayoutDirection.Rtl ? end - start - line : start) << 32 | mainAxisOffset & 0xFFFFFFFFL;
     prev = laneIndex;
     next = span;
   }
   
   /**
    * Start is 0, and -1 is stored in prev and next.
    */
   @Override
   public final void position(int mainAxisOffset, int end, int lineIndex) {
     setPlacement(mainAxisOffset, 0, end, lineIndex, -1, -1);
   }
   
   public LazyItem(int index, Object key, int line, int spacing, LayoutDirection direction, int crossAxisSize, int minMainAxisOffset, List placeables, long offset, Object parentData, PlacementTracker scope, long constraints, int lineSize, int itemCount) {
     
     this.index = index;
     this.key = key;
     this.line = line;
     this.direction = direction;
     this.placeables = placeables;
     this.offset = offset;
     this.parentData = parentData;
     this.scope = scope;
     this.lineSize = lineSize;
     this.itemCount = itemCount;
     this.position = Integer.MIN_VALUE;
     // The size is the largest measured size among the placeables, or 0 when there are none.
     int max = 0;
     int count = placeables.size();
     for (int i = 0; i < count; i++) {
       max = Math.max(max, ((Measurable)placeables.get(i)).measuredSize);
     }
     this.maxSize = max;
     this.spacing = spacing;
     size = maxSize;
     this.column = this.line;
     this.start = 0;
     // Same packing as the offset: line in the high 32 bits, size in the low 32.
     this.packed = (long) this.column << 32 | this.size & 0xFFFFFFFFL;
     packedOffset = 0L;
     this.prev = -1;
     this.next = -1;
   }
}
