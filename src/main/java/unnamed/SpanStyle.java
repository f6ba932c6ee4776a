/*
 * Immutable text span style with sixteen attribute fields, most of them nullable. Two convenience
 * constructors lead to the primary one: one wraps a packed color in a ForegroundStyle, and the
 * other clears arguments selected by a bit mask. equals is split into matchesVisual, which covers
 * layout-affecting fields and platformStyle, and matchesPlatform, which covers colorSpec,
 * textDecoration, shadow and drawStyle. hashCode folds every field in a 31-multiplier chain, and
 * mergeWith passes another style's fields to SpanStyles.merge.
 */
package unnamed;

public final class SpanStyle implements TextAnnotation {
  /**
   * Packed color value, compared with PackedValues.same and printed with Colors.toColorString.
   */
  public final long background;
  public final BaselineShift baselineShift;
  /**
   * Supplies color, brush and alpha, which hashCode, toString and mergeWith read separately.
   */
  public final ForegroundStyle colorSpec;
  public final DrawStyle drawStyle;
  public final FontFamily fontFamily;
  public final String fontFeatureSettings;
  public final FontStyle fontStyle;
  public final FontSynthesis fontSynthesis;
  /**
   * Packed text-unit value, compared with TextUnits.same rather than ==.
   */
  public final long fontSize;
  public final FontWeight fontWeight;
  public final LocaleList localeList;
  public final long letterSpacing;
  public final PlatformSpanStyle platformStyle;
  public final Shadow shadow;
  public final TextDecoration textDecoration;
  public final TextGeometricTransform textGeometricTransform;

   public SpanStyle(ForegroundStyle colorSpec, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow, PlatformSpanStyle platformStyle, DrawStyle drawStyle) {
      this.colorSpec = colorSpec;
      this.fontSize = fontSize;
      this.fontWeight = fontWeight;
      this.fontStyle = fontStyle;
      this.fontSynthesis = fontSynthesis;
      this.fontFamily = fontFamily;
      this.fontFeatureSettings = fontFeatureSettings;
      this.letterSpacing = letterSpacing;
      this.baselineShift = baselineShift;
      this.textGeometricTransform = textGeometricTransform;
      this.localeList = localeList;
      this.background = background;
      this.textDecoration = textDecoration;
      this.shadow = shadow;
      this.platformStyle = platformStyle;
      this.drawStyle = drawStyle;
   }

   /**
    * A specified color is wrapped in ColorStyle, otherwise the shared UnspecifiedStyle.INSTANCE is
    * used; this constructor passes null for drawStyle.
    */
   public SpanStyle(long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow, PlatformSpanStyle platformStyle) {
      // 16 marks an unspecified color
      this(color != 16L ? new ColorStyle(color) : UnspecifiedStyle.INSTANCE, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow, platformStyle, null);
   }

   /**
    * Bits 0x1 through 0x2000 each clear one argument in parameter order; for example, mask 0x6
    * makes fontSize TextUnits.UNSPECIFIED and fontWeight null and keeps the rest. platformStyle is
    * passed as null whatever the mask.
    */
   public SpanStyle(long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow, int defaultsMask) {
      // each set bit of defaultsMask replaces the matching argument with its default
      this((defaultsMask & 1) != 0 ? Colors.UNSPECIFIED : color,
            (defaultsMask & 2) != 0 ? TextUnits.UNSPECIFIED : fontSize,
            (defaultsMask & 4) != 0 ? null : fontWeight,
            (defaultsMask & 8) != 0 ? null : fontStyle,
            (defaultsMask & 0x10) != 0 ? null : fontSynthesis,
            (defaultsMask & 0x20) != 0 ? null : fontFamily,
            (defaultsMask & 0x40) != 0 ? null : fontFeatureSettings,
            (defaultsMask & 0x80) != 0 ? TextUnits.UNSPECIFIED : letterSpacing,
            (defaultsMask & 0x100) != 0 ? null : baselineShift,
            (defaultsMask & 0x200) != 0 ? null : textGeometricTransform,
            (defaultsMask & 0x400) != 0 ? null : localeList,
            (defaultsMask & 0x800) != 0 ? Colors.UNSPECIFIED : background,
            (defaultsMask & 0x1000) != 0 ? null : textDecoration,
            (defaultsMask & 0x2000) != 0 ? null : shadow,
            null);
   }

   /**
    * A same-reference check returns early; otherwise other is dereferenced, so it must be
    * non-null, which equals guarantees through its instanceof check.
    */
   public final boolean matchesVisual(SpanStyle other) {
      boolean matches;
      if(this == other) {
         matches = true;
      } else if(TextUnits.same(this.fontSize, other.fontSize) && ObjectUtil.areEqual(this.fontWeight, other.fontWeight) && ObjectUtil.areEqual(this.fontStyle, other.fontStyle) && ObjectUtil.areEqual(this.fontSynthesis, other.fontSynthesis) && ObjectUtil.areEqual(this.fontFamily, other.fontFamily) && ObjectUtil.areEqual(this.fontFeatureSettings, other.fontFeatureSettings) && TextUnits.same(this.letterSpacing, other.letterSpacing) && ObjectUtil.areEqual(this.baselineShift, other.baselineShift) && ObjectUtil.areEqual(this.textGeometricTransform, other.textGeometricTransform) && ObjectUtil.areEqual(this.localeList, other.localeList) && PackedValues.same(this.background, other.background) && ObjectUtil.areEqual(this.platformStyle, other.platformStyle)) {
         matches = true;
      } else {
         matches = false;
      }

      return matches;
   }

   /**
    * Compares the four fields that matchesVisual leaves out, so equals needs both methods to pass.
    */
   public final boolean matchesPlatform(SpanStyle other) {
      boolean matches;
      if(ObjectUtil.areEqual(this.colorSpec, other.colorSpec) && ObjectUtil.areEqual(this.textDecoration, other.textDecoration) && ObjectUtil.areEqual(this.shadow, other.shadow) && ObjectUtil.areEqual(this.drawStyle, other.drawStyle)) {
         matches = true;
      } else {
         matches = false;
      }

      return matches;
   }

   /**
    * A null argument returns this unchanged; otherwise other's color spec is unpacked into color,
    * brush and alpha, and every field of other goes to SpanStyles.merge together with this style.
    */
   public final SpanStyle mergeWith(SpanStyle other) {
      Object merged;
      if(other == null) {
         merged = this;
      } else {
         ForegroundStyle otherColorSpec = other.colorSpec;
         merged = SpanStyles.merge(this, otherColorSpec.getColor(), otherColorSpec.getBrush(), otherColorSpec.getAlpha(), other.fontSize, other.fontWeight, other.fontStyle, other.fontSynthesis, other.fontFamily, other.fontFeatureSettings, other.letterSpacing, other.baselineShift, other.textGeometricTransform, other.localeList, other.background, other.textDecoration, other.shadow, other.platformStyle, other.drawStyle);
      }

      return (SpanStyle)merged;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      if(this == other) {
         equal = true;
      } else if(!(other instanceof SpanStyle)) {
         equal = false;
      } else {
         SpanStyle style = (SpanStyle)other;
         // Two styles are equal only when both halves match, which covers all sixteen fields.
         if(this.matchesVisual(style) && this.matchesPlatform(style)) {
            equal = true;
         } else {
            equal = false;
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      ForegroundStyle colorSpec = this.colorSpec;
      // Each step adds a field's hash and multiplies by 31; for example, with a null brush the
      // first two steps give (Long.hashCode(color) * 31 + 0) * 31.
      int hash = Long.hashCode(colorSpec.getColor()) * 31;
      Brush brush = colorSpec.getBrush();
      hash = (hash + (brush != null ? brush.hashCode() : 0)) * 31;
      hash = (Float.hashCode(colorSpec.getAlpha()) + hash) * 31;
      // The packed fontSize is folded into the running hash through StringUtil.hashLong, as are
      // letterSpacing and background below.
      hash = StringUtil.hashLong(hash, 31, this.fontSize);
      FontWeight fontWeight = this.fontWeight;
      // Several fields add only one component (weight, value, multiplier, locales, mask) instead
      // of the whole object's hashCode; a null field adds 0.
      hash = (hash + (fontWeight != null ? fontWeight.weight : 0)) * 31;
      FontStyle fontStyle = this.fontStyle;
      hash = (hash + (fontStyle != null ? Integer.hashCode(fontStyle.value) : 0)) * 31;
      FontSynthesis fontSynthesis = this.fontSynthesis;
      hash = (hash + (fontSynthesis != null ? Integer.hashCode(fontSynthesis.value) : 0)) * 31;
      FontFamily fontFamily = this.fontFamily;
      hash = (hash + (fontFamily != null ? fontFamily.hashCode() : 0)) * 31;
      String fontFeatureSettings = this.fontFeatureSettings;
      hash = StringUtil.hashLong((hash + (fontFeatureSettings != null ? fontFeatureSettings.hashCode() : 0)) * 31, 31, this.letterSpacing);
      BaselineShift baselineShift = this.baselineShift;
      hash = (hash + (baselineShift != null ? Float.hashCode(baselineShift.multiplier) : 0)) * 31;
      TextGeometricTransform textGeometricTransform = this.textGeometricTransform;
      hash = (hash + (textGeometricTransform != null ? textGeometricTransform.hashCode() : 0)) * 31;
      LocaleList localeList = this.localeList;
      hash = StringUtil.hashLong((hash + (localeList != null ? localeList.locales.hashCode() : 0)) * 31, 31, this.background);
      TextDecoration textDecoration = this.textDecoration;
      hash = (hash + (textDecoration != null ? textDecoration.mask : 0)) * 31;
      Shadow shadow = this.shadow;
      hash = (hash + (shadow != null ? shadow.hashCode() : 0)) * 31;
      PlatformSpanStyle platformStyle = this.platformStyle;
      hash = (hash + (platformStyle != null ? platformStyle.hashCode() : 0)) * 31;
      DrawStyle drawStyle = this.drawStyle;
      return hash + (drawStyle != null ? drawStyle.hashCode() : 0);
   }

   @Override
   public final String toString() {
      // Colors and text units are converted to readable strings before building, and fields appear
      // in the same order as the primary constructor.
      ForegroundStyle colorSpec = this.colorSpec;
      String color = Colors.toColorString(colorSpec.getColor());
      Brush brush = colorSpec.getBrush();
      float alpha = colorSpec.getAlpha();
      String fontSize = TextUnits.toUnitString(this.fontSize);
      String letterSpacing = TextUnits.toUnitString(this.letterSpacing);
      String background = Colors.toColorString(this.background);
      StringBuilder builder = new StringBuilder("SpanStyle(color=");
      builder.append(color);
      builder.append(", brush=");
      builder.append(brush);
      builder.append(", alpha=");
      builder.append(alpha);
      builder.append(", fontSize=");
      builder.append(fontSize);
      builder.append(", fontWeight=");
      builder.append(this.fontWeight);
      builder.append(", fontStyle=");
      builder.append(this.fontStyle);
      builder.append(", fontSynthesis=");
      builder.append(this.fontSynthesis);
      builder.append(", fontFamily=");
      builder.append(this.fontFamily);
      builder.append(", fontFeatureSettings=");
      // The feature settings, the letterSpacing label and text, and the baselineShift label go
      // through StringUtil.appendAll in the order listed.
      StringUtil.appendAll(builder, this.fontFeatureSettings, ", letterSpacing=", letterSpacing, ", baselineShift=");
      builder.append(this.baselineShift);
      builder.append(", textGeometricTransform=");
      builder.append(this.textGeometricTransform);
      builder.append(", localeList=");
      builder.append(this.localeList);
      builder.append(", background=");
      builder.append(background);
      builder.append(", textDecoration=");
      builder.append(this.textDecoration);
      builder.append(", shadow=");
      builder.append(this.shadow);
      builder.append(", platformStyle=");
      builder.append(this.platformStyle);
      builder.append(", drawStyle=");
      builder.append(this.drawStyle);
      builder.append(")");
      return builder.toString();
   }
}
