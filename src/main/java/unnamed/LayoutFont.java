/*
 * Font description value. Its defaults are family "default", size 16, weight and style "normal",
 * letter spacing 0, line height 1.2 and no url. The no-argument constructor applies all the
 * defaults, while the flag constructor applies each default only where its bit is clear. equals,
 * hashCode and toString cover all seven fields.
 */
package unnamed;

public final class LayoutFont {
   public final String family;
   public final float size;
   public final String style;
   public final String weight;
   public final float letterSpacing;
   public final float lineHeight;
   public final String url;

   public LayoutFont() {
      this.family = "default";
      this.size = 16.0F;
      this.weight = "normal";
      this.style = "normal";
      this.letterSpacing = 0.0F;
      this.lineHeight = 1.2F;
      this.url = null;
   }

   // Each bit of presentFlags marks a supplied field; missing fields take their defaults.
   public LayoutFont(int presentFlags, String family, float size, String weight, String style, float letterSpacing, float lineHeight, String url) {
      // Bits map as 1 family, 2 size, 4 weight, 8 style, 16 letterSpacing, 32 lineHeight and 64
      // url. For example, flags 3 keep the given family and size and default the rest.
      if (0 == (presentFlags & 1)) {
         this.family = "default";
      } else {
         this.family = family;
      }

      if (0 == (presentFlags & 2)) {
         this.size = 16.0F;
      } else {
         this.size = size;
      }

      if (0 == (presentFlags & 4)) {
         this.weight = "normal";
      } else {
         this.weight = weight;
      }

      if (0 == (presentFlags & 8)) {
         this.style = "normal";
      } else {
         this.style = style;
      }

      if (0 == (presentFlags & 16)) {
         this.letterSpacing = 0.0F;
      } else {
         this.letterSpacing = letterSpacing;
      }

      if (0 == (presentFlags & 32)) {
         this.lineHeight = 1.2F;
      } else {
         this.lineHeight = lineHeight;
      }

      // With bit 64 clear, url becomes null even if an argument was supplied.
      if (0 == (presentFlags & 64)) {
         this.url = null;
      } else {
         this.url = url;
      }

   }

   /**
    * Compares fields in declaration order and returns at the first difference. Float.compare
    * treats NaN as equal to NaN and 0.0 as different from -0.0.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LayoutFont)) {
         return false;
      } else {
         LayoutFont font = (LayoutFont) other;
         if (!ObjectUtil.areEqual(this.family, font.family)) {
            return false;
         } else if (Float.compare(this.size, font.size) != 0) {
            return false;
         } else if (!ObjectUtil.areEqual(this.weight, font.weight)) {
            return false;
         } else if (!ObjectUtil.areEqual(this.style, font.style)) {
            return false;
         } else if (Float.compare(this.letterSpacing, font.letterSpacing) != 0) {
            return false;
         } else if (Float.compare(this.lineHeight, font.lineHeight) != 0) {
            return false;
         } else {
            return ObjectUtil.areEqual(this.url, font.url);
         }
      }
   }

   @Override
   public final int hashCode() {
      // family must be non-null here. url is the only field checked for null, and a null url
      // contributes 0.
      int familyHash = this.family.hashCode();
      int hash = HashUtil.hashCombine(this.weight, ErrorLogger.hashCombineFloat(familyHash * 31, this.size, 31), 31);
      hash = ErrorLogger.hashCombineFloat(HashUtil.hashCombine(this.style, hash, 31), this.letterSpacing, 31);
      hash = ErrorLogger.hashCombineFloat(hash, this.lineHeight, 31);
      String url = this.url;
      int urlHash;
      if (url == null) {
         urlHash = 0;
      } else {
         urlHash = url.hashCode();
      }

      return hash + urlHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("LayoutFont(family=");
      builder.append(this.family);
      builder.append(", size=");
      builder.append(this.size);
      builder.append(", weight=");
      // The string appended before each value names the field that follows it.
      StringUtil.appendFields(builder, this.weight, ", style=", this.style, ", letterSpacing=");
      StringUtil.appendFields(builder, this.letterSpacing, ", lineHeight=", this.lineHeight, ", url=");
      return StringUtil.appendAndBuild(builder, this.url, ")");
   }
}
