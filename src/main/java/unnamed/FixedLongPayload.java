/*
 * Holds a kind byte and, on construction, passes f0 a long with width in the high 32 bits and
 * height in the low 32 bits. Every kind builds the same value, R returns Integer.MIN_VALUE for
 * every kind, and b0 does nothing with its arguments.
 */
package unnamed;

public final class FixedLongPayload extends k04 {
   public final byte kind;

   public FixedLongPayload(int width, int height, byte kind) {
      super();
      this.kind = kind;
      switch (kind) {
         case 1:
            // Masking keeps a negative height from filling the width bits: width 3 and height -1
            // give 0x00000003FFFFFFFF.
            this.f0(height & 0xffffffffL | (long) width << 32);
            return;
         case 2:
            this.f0(height & 0xffffffffL | (long) width << 32);
            return;
         default:
            this.f0(height & 0xffffffffL | (long) width << 32);
            return;
      }
   }

   private final void resetSlotA(long position, float zIndex, LayerBlock layerBlock) {}

   private final void resetSlotB(long position, float zIndex, LayerBlock layerBlock) {}

   private final void resetSlotC(long position, float zIndex, LayerBlock layerBlock) {}

   @Override
   public final int R(AlignmentKey alignmentLine) {
      switch (this.kind) {
         case 0:
            return Integer.MIN_VALUE;
         case 1:
            return Integer.MIN_VALUE;
         default:
            return Integer.MIN_VALUE;
      }
   }

   @Override
   public final void b0(long position, float zIndex, LayerBlock layerBlock) {
      byte kind = this.kind;
   }
}
