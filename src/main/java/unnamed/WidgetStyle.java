/*
 * Immutable value holding the visual and behaviour settings of one widget: colours and text
 * options as strings, sizes as floats, plus toggles, actions and preset identity. DEFAULT holds
 * the baseline values. The mask constructor replaces each field whose mask bit is clear with a
 * built-in default, and copy$default builds a new instance from a source plus overrides selected
 * by two bit masks. equals, hashCode and toString each cover all 37 fields in declaration order.
 */
package unnamed;

public final class WidgetStyle {

    public static final WidgetStyleCompanion Companion = new WidgetStyleCompanion();

    /**
     * These values match field by field what the mask constructor gives with both masks zero,
     * including null for backgroundImage, backgroundBinding and both nullable paddings.
     */
    public static final WidgetStyle DEFAULT = new WidgetStyle(
            "#17171D", "#FFFFFF", "", "#00000000",
            0.0f, 16.0f, 100,
            true, 100, false,
            8.0f, "default", 16.0f,
            "normal", 0.0f, "center",
            "", "", "auto",
            null, null, false, 24.0f,
            "", 135, "#000000",
            false, "normal", "none", 1.2f,
            "", "",
            1.0f, null, null,
            0.0f, 0.0f
    );

    /**
     * The mask constructor substitutes "#17171D" when mask1 bit 1 is clear; copy$default always
     * takes it from its argument, whatever the masks are.
     */
    public final String backgroundColor;

    /**
     * Defaults to "#FFFFFF" under mask1 bit 2; it must be non-null because hashCode calls hashCode
     * on it directly.
     */
    public final String textColor;

    /**
     * Defaults to the empty string under mask1 bit 4; like the other leading colours, copy$default
     * takes it from its argument and ignores the mask.
     */
    public final String shapeBackgroundColor;

    /**
     * Defaults to "#00000000" under mask1 bit 8.
     */
    public final String borderColor;

    /**
     * Defaults to 0 under bit 16; in copy$default a set bit 16 keeps the source's width instead of
     * the argument.
     */
    public final float borderWidth;

    /**
     * Defaults to 16 under bit 32. For example, copy$default with mask1 = 32 keeps
     * source.cornerRadius while borderWidth still comes from the argument.
     */
    public final float cornerRadius;

    /**
     * Defaults to 100 under bit 64; equals compares it with plain ==.
     */
    public final int opacity;

    /**
     * Defaults to true: the mask constructor computes (mask1 & 128) == 0 || argument, so a clear
     * bit forces true and a set bit passes the argument through.
     */
    public final boolean backgroundEnabled;

    /**
     * Defaults to 100 under bit 256.
     */
    public final int backgroundOpacity;

    /**
     * Defaults to false: (mask1 & 512) != 0 && argument is false whenever the bit is clear.
     */
    public final boolean shadow;

    /**
     * Defaults to 8 under bit 1024.
     */
    public final float padding;

    /**
     * Defaults to "default" under bit 2048.
     */
    public final String fontFamily;

    /**
     * Defaults to 16 under bit 4096.
     */
    public final float fontSize;

    /**
     * Defaults to "normal" under bit 8192.
     */
    public final String fontWeight;

    /**
     * Defaults to 0 under bit 16384.
     */
    public final float letterSpacing;

    /**
     * Defaults to "center" under bit 32768.
     */
    public final String textAlignment;

    /**
     * Empty by default under bit 65536; copy$default has no parameter for it and always copies the
     * source's value.
     */
    public final String clickAction;

    /**
     * Works like clickAction but with bit 131072: it is empty by default and always taken from the
     * source in copy$default.
     */
    public final String longPressAction;

    /**
     * Defaults to "auto" under bit 262144 and is copied from the source in copy$default.
     */
    public final String appearance;

    /**
     * Nullable: it is null when bit 524288 is clear, and hashCode maps null to 0; copy$default
     * keeps the source's value.
     */
    public final String backgroundImage;

    /**
     * Nullable like backgroundImage, governed by bit 1048576 and copied from the source in
     * copy$default.
     */
    public final String backgroundBinding;

    /**
     * False unless bit 2097152 is set and the argument is true; copy$default copies it from the
     * source.
     */
    public final boolean backgroundBlur;

    /**
     * Defaults to 24 under bit 4194304; copy$default copies it from the source.
     */
    public final float backgroundBlurRadius;

    /**
     * Empty by default under bit 8388608; copy$default takes it from the argument even when that
     * bit is set.
     */
    public final String gradientColor;

    /**
     * Defaults to 135 under bit 16777216.
     */
    public final int gradientAngle;

    /**
     * Defaults to "#000000" under bit 33554432.
     */
    public final String shadowColor;

    /**
     * False unless bit 67108864 is set and the argument is true.
     */
    public final boolean textShadow;

    /**
     * Defaults to "normal" under bit 134217728.
     */
    public final String fontStyle;

    /**
     * Defaults to "none" under bit 268435456.
     */
    public final String textTransform;

    /**
     * Defaults to 1.2 under bit 536870912.
     */
    public final float lineHeight;

    /**
     * Empty by default under bit 1073741824; copy$default copies it from the source.
     */
    public final String presetId;

    /**
     * Governed by the sign bit of mask1, Integer.MIN_VALUE, so only a negative mask1 keeps the
     * passed name; copy$default copies it from the source.
     */
    public final String presetName;

    /**
     * Uses mask2 bit 1 and defaults to 1.0; the remaining fields also use mask2 because mask1 has
     * no bits left.
     */
    public final float contentScale;

    /**
     * Boxed, so it can be null, which is its default under mask2 bit 2; hashCode maps null to 0.
     */
    public final Float paddingHorizontal;

    /**
     * Nullable like paddingHorizontal, governed by mask2 bit 4.
     */
    public final Float paddingVertical;

    /**
     * Defaults to 0 under mask2 bit 8.
     */
    public final float marginHorizontal;

    /**
     * Defaults to 0 under mask2 bit 16.
     */
    public final float marginVertical;

    /**
     * Stores each argument unchanged, with no null or range checks.
     */
    public WidgetStyle(
            String backgroundColor,
            String textColor,
            String shapeBackgroundColor,
            String borderColor,
            float borderWidth,
            float cornerRadius,
            int opacity,
            boolean backgroundEnabled,
            int backgroundOpacity,
            boolean shadow,
            float padding,
            String fontFamily,
            float fontSize,
            String fontWeight,
            float letterSpacing,
            String textAlignment,
            String clickAction,
            String longPressAction,
            String appearance,
            String backgroundImage,
            String backgroundBinding,
            boolean backgroundBlur,
            float backgroundBlurRadius,
            String gradientColor,
            int gradientAngle,
            String shadowColor,
            boolean textShadow,
            String fontStyle,
            String textTransform,
            float lineHeight,
            String presetId,
            String presetName,
            float contentScale,
            Float paddingHorizontal,
            Float paddingVertical,
            float marginHorizontal,
            float marginVertical
    ) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.shapeBackgroundColor = shapeBackgroundColor;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.cornerRadius = cornerRadius;
        this.opacity = opacity;
        this.backgroundEnabled = backgroundEnabled;
        this.backgroundOpacity = backgroundOpacity;
        this.shadow = shadow;
        this.padding = padding;
        this.fontFamily = fontFamily;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.letterSpacing = letterSpacing;
        this.textAlignment = textAlignment;
        this.clickAction = clickAction;
        this.longPressAction = longPressAction;
        this.appearance = appearance;
        this.backgroundImage = backgroundImage;
        this.backgroundBinding = backgroundBinding;
        this.backgroundBlur = backgroundBlur;
        this.backgroundBlurRadius = backgroundBlurRadius;
        this.gradientColor = gradientColor;
        this.gradientAngle = gradientAngle;
        this.shadowColor = shadowColor;
        this.textShadow = textShadow;
        this.fontStyle = fontStyle;
        this.textTransform = textTransform;
        this.lineHeight = lineHeight;
        this.presetId = presetId;
        this.presetName = presetName;
        this.contentScale = contentScale;
        this.paddingHorizontal = paddingHorizontal;
        this.paddingVertical = paddingVertical;
        this.marginHorizontal = marginHorizontal;
        this.marginVertical = marginVertical;
    }

    /**
     * Bit n of mask1 covers the (n+1)th field from backgroundColor to presetName, and mask2 bits 0
     * to 4 cover contentScale to marginVertical; a clear bit discards the argument. For example,
     * mask1 = 1 with mask2 = 0 keeps only backgroundColor and gives every other field its DEFAULT
     * value.
     */
    public WidgetStyle(
            int mask1,
            int mask2,
            String backgroundColor,
            String textColor,
            String shapeBackgroundColor,
            String borderColor,
            float borderWidth,
            float cornerRadius,
            int opacity,
            boolean backgroundEnabled,
            int backgroundOpacity,
            boolean shadow,
            float padding,
            String fontFamily,
            float fontSize,
            String fontWeight,
            float letterSpacing,
            String textAlignment,
            String clickAction,
            String longPressAction,
            String appearance,
            String backgroundImage,
            String backgroundBinding,
            boolean backgroundBlur,
            float backgroundBlurRadius,
            String gradientColor,
            int gradientAngle,
            String shadowColor,
            boolean textShadow,
            String fontStyle,
            String textTransform,
            float lineHeight,
            String presetId,
            String presetName,
            float contentScale,
            Float paddingHorizontal,
            Float paddingVertical,
            float marginHorizontal,
            float marginVertical
    ) {
        this.backgroundColor = (mask1 & 1) == 0 ? "#17171D" : backgroundColor;
        this.textColor = (mask1 & 2) == 0 ? "#FFFFFF" : textColor;
        this.shapeBackgroundColor = (mask1 & 4) == 0 ? "" : shapeBackgroundColor;
        this.borderColor = (mask1 & 8) == 0 ? "#00000000" : borderColor;
        this.borderWidth = (mask1 & 16) == 0 ? 0.0f : borderWidth;
        this.cornerRadius = (mask1 & 32) == 0 ? 16.0f : cornerRadius;
        this.opacity = (mask1 & 64) == 0 ? 100 : opacity;
        this.backgroundEnabled = (mask1 & 128) == 0 || backgroundEnabled;
        this.backgroundOpacity = (mask1 & 256) == 0 ? 100 : backgroundOpacity;
        this.shadow = (mask1 & 512) != 0 && shadow;
        this.padding = (mask1 & 1024) == 0 ? 8.0f : padding;
        this.fontFamily = (mask1 & 2048) == 0 ? "default" : fontFamily;
        this.fontSize = (mask1 & 4096) == 0 ? 16.0f : fontSize;
        this.fontWeight = (mask1 & 8192) == 0 ? "normal" : fontWeight;
        this.letterSpacing = (mask1 & 16384) == 0 ? 0.0f : letterSpacing;
        this.textAlignment = (mask1 & 32768) == 0 ? "center" : textAlignment;
        this.clickAction = (mask1 & 65536) == 0 ? "" : clickAction;
        this.longPressAction = (mask1 & 131072) == 0 ? "" : longPressAction;
        this.appearance = (mask1 & 262144) == 0 ? "auto" : appearance;
        this.backgroundImage = (mask1 & 524288) == 0 ? null : backgroundImage;
        this.backgroundBinding = (mask1 & 1048576) == 0 ? null : backgroundBinding;
        this.backgroundBlur = (mask1 & 2097152) != 0 && backgroundBlur;
        this.backgroundBlurRadius = (mask1 & 4194304) == 0 ? 24.0f : backgroundBlurRadius;
        this.gradientColor = (mask1 & 8388608) == 0 ? "" : gradientColor;
        this.gradientAngle = (mask1 & 16777216) == 0 ? 135 : gradientAngle;
        this.shadowColor = (mask1 & 33554432) == 0 ? "#000000" : shadowColor;
        this.textShadow = (mask1 & 67108864) != 0 && textShadow;
        this.fontStyle = (mask1 & 134217728) == 0 ? "normal" : fontStyle;
        this.textTransform = (mask1 & 268435456) == 0 ? "none" : textTransform;
        this.lineHeight = (mask1 & 536870912) == 0 ? 1.2f : lineHeight;
        this.presetId = (mask1 & 1073741824) == 0 ? "" : presetId;
        this.presetName = (mask1 & Integer.MIN_VALUE) == 0 ? "" : presetName;
        this.contentScale = (mask2 & 1) == 0 ? 1.0f : contentScale;
        this.paddingHorizontal = (mask2 & 2) == 0 ? null : paddingHorizontal;
        this.paddingVertical = (mask2 & 4) == 0 ? null : paddingVertical;
        this.marginHorizontal = (mask2 & 8) == 0 ? 0.0f : marginHorizontal;
        this.marginVertical = (mask2 & 16) == 0 ? 0.0f : marginVertical;
    }

    /**
     * Here the mask meaning is the reverse of the mask constructor: a set bit keeps the source's
     * value and a clear bit uses the argument. For example, mask1 = 16 | 4096 with mask2 = 0 keeps
     * the source's border width and font size and takes every other parameterised value from the
     * arguments.
     */
    public static WidgetStyle copy$default(
            WidgetStyle source,
            String backgroundColor,
            String textColor,
            String shapeBackgroundColor,
            String borderColor,
            float borderWidth,
            float cornerRadius,
            int opacity,
            boolean backgroundEnabled,
            int backgroundOpacity,
            boolean shadow,
            float padding,
            String fontFamily,
            float fontSize,
            String fontWeight,
            float letterSpacing,
            String textAlignment,
            String gradientColor,
            int gradientAngle,
            String shadowColor,
            boolean textShadow,
            String fontStyle,
            String textTransform,
            float lineHeight,
            float contentScale,
            Float paddingHorizontal,
            Float paddingVertical,
            float marginHorizontal,
            float marginVertical,
            int mask1,
            int mask2
    ) {
        String resolvedBackgroundColor = backgroundColor;
        String resolvedTextColor = textColor;
        String resolvedShapeBackgroundColor = shapeBackgroundColor;
        String resolvedBorderColor = borderColor;
        float resolvedBorderWidth = (mask1 & 16) != 0 ? source.borderWidth : borderWidth;
        float resolvedCornerRadius = (mask1 & 32) != 0 ? source.cornerRadius : cornerRadius;
        int resolvedOpacity = (mask1 & 64) != 0 ? source.opacity : opacity;
        boolean resolvedBackgroundEnabled = (mask1 & 128) != 0 ? source.backgroundEnabled : backgroundEnabled;
        int resolvedBackgroundOpacity = (mask1 & 256) != 0 ? source.backgroundOpacity : backgroundOpacity;
        boolean resolvedShadow = (mask1 & 512) != 0 ? source.shadow : shadow;
        float resolvedPadding = (mask1 & 1024) != 0 ? source.padding : padding;
        String resolvedFontFamily = (mask1 & 2048) != 0 ? source.fontFamily : fontFamily;
        float resolvedFontSize = (mask1 & 4096) != 0 ? source.fontSize : fontSize;
        String resolvedFontWeight = (mask1 & 8192) != 0 ? source.fontWeight : fontWeight;
        float resolvedLetterSpacing = (mask1 & 16384) != 0 ? source.letterSpacing : letterSpacing;
        String resolvedTextAlignment = (mask1 & 32768) != 0 ? source.textAlignment : textAlignment;
        // These fields have no parameter, so the source's values pass through unchanged.
        String resolvedClickAction = source.clickAction;
        String resolvedLongPressAction = source.longPressAction;
        String resolvedAppearance = source.appearance;
        String resolvedBackgroundImage = source.backgroundImage;
        String resolvedBackgroundBinding = source.backgroundBinding;
        boolean resolvedBackgroundBlur = source.backgroundBlur;
        float resolvedBackgroundBlurRadius = source.backgroundBlurRadius;
        String resolvedGradientColor = gradientColor;
        int resolvedGradientAngle = (mask1 & 16777216) != 0 ? source.gradientAngle : gradientAngle;
        String resolvedShadowColor = (mask1 & 33554432) != 0 ? source.shadowColor : shadowColor;
        boolean resolvedTextShadow = (mask1 & 67108864) != 0 ? source.textShadow : textShadow;
        String resolvedFontStyle = (mask1 & 134217728) != 0 ? source.fontStyle : fontStyle;
        String resolvedTextTransform = (mask1 & 268435456) != 0 ? source.textTransform : textTransform;
        float resolvedLineHeight = (mask1 & 536870912) != 0 ? source.lineHeight : lineHeight;
        String resolvedPresetId = source.presetId;
        String resolvedPresetName = source.presetName;
        // mask2 uses the same bit positions here as in the mask constructor.
        float resolvedContentScale = (mask2 & 1) != 0 ? source.contentScale : contentScale;
        Float resolvedPaddingHorizontal = (mask2 & 2) != 0 ? source.paddingHorizontal : paddingHorizontal;
        Float resolvedPaddingVertical = (mask2 & 4) != 0 ? source.paddingVertical : paddingVertical;
        float resolvedMarginHorizontal = (mask2 & 8) != 0 ? source.marginHorizontal : marginHorizontal;
        float resolvedMarginVertical = (mask2 & 16) != 0 ? source.marginVertical : marginVertical;

        // Goes through the plain constructor, so no defaults are applied to the resolved values.
        return new WidgetStyle(
                resolvedBackgroundColor, resolvedTextColor, resolvedShapeBackgroundColor, resolvedBorderColor,
                resolvedBorderWidth, resolvedCornerRadius, resolvedOpacity, resolvedBackgroundEnabled, resolvedBackgroundOpacity,
                resolvedShadow, resolvedPadding, resolvedFontFamily, resolvedFontSize, resolvedFontWeight, resolvedLetterSpacing,
                resolvedTextAlignment, resolvedClickAction, resolvedLongPressAction, resolvedAppearance, resolvedBackgroundImage,
                resolvedBackgroundBinding, resolvedBackgroundBlur, resolvedBackgroundBlurRadius, resolvedGradientColor, resolvedGradientAngle,
                resolvedShadowColor, resolvedTextShadow, resolvedFontStyle, resolvedTextTransform, resolvedLineHeight,
                resolvedPresetId, resolvedPresetName, resolvedContentScale, resolvedPaddingHorizontal, resolvedPaddingVertical,
                resolvedMarginHorizontal, resolvedMarginVertical
        );
    }

    /**
     * Float fields go through Float.compare, so NaN equals NaN while 0.0 and -0.0 differ, which
     * matches Float.hashCode used in hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WidgetStyle)) return false;

        WidgetStyle that = (WidgetStyle) other;

        if (!ObjectUtil.areEqual(backgroundColor, that.backgroundColor)) return false;
        if (!ObjectUtil.areEqual(textColor, that.textColor)) return false;
        if (!ObjectUtil.areEqual(shapeBackgroundColor, that.shapeBackgroundColor)) return false;
        if (!ObjectUtil.areEqual(borderColor, that.borderColor)) return false;
        if (Float.compare(borderWidth, that.borderWidth) != 0) return false;
        if (Float.compare(cornerRadius, that.cornerRadius) != 0) return false;
        if (opacity != that.opacity) return false;
        if (backgroundEnabled != that.backgroundEnabled) return false;
        if (backgroundOpacity != that.backgroundOpacity) return false;
        if (shadow != that.shadow) return false;
        if (Float.compare(padding, that.padding) != 0) return false;
        if (!ObjectUtil.areEqual(fontFamily, that.fontFamily)) return false;
        if (Float.compare(fontSize, that.fontSize) != 0) return false;
        if (!ObjectUtil.areEqual(fontWeight, that.fontWeight)) return false;
        if (Float.compare(letterSpacing, that.letterSpacing) != 0) return false;
        if (!ObjectUtil.areEqual(textAlignment, that.textAlignment)) return false;
        if (!ObjectUtil.areEqual(clickAction, that.clickAction)) return false;
        if (!ObjectUtil.areEqual(longPressAction, that.longPressAction)) return false;
        if (!ObjectUtil.areEqual(appearance, that.appearance)) return false;
        if (!ObjectUtil.areEqual(backgroundImage, that.backgroundImage)) return false;
        if (!ObjectUtil.areEqual(backgroundBinding, that.backgroundBinding)) return false;
        if (backgroundBlur != that.backgroundBlur) return false;
        if (Float.compare(backgroundBlurRadius, that.backgroundBlurRadius) != 0) return false;
        if (!ObjectUtil.areEqual(gradientColor, that.gradientColor)) return false;
        if (gradientAngle != that.gradientAngle) return false;
        if (!ObjectUtil.areEqual(shadowColor, that.shadowColor)) return false;
        if (textShadow != that.textShadow) return false;
        if (!ObjectUtil.areEqual(fontStyle, that.fontStyle)) return false;
        if (!ObjectUtil.areEqual(textTransform, that.textTransform)) return false;
        if (Float.compare(lineHeight, that.lineHeight) != 0) return false;
        if (!ObjectUtil.areEqual(presetId, that.presetId)) return false;
        if (!ObjectUtil.areEqual(presetName, that.presetName)) return false;
        if (Float.compare(contentScale, that.contentScale) != 0) return false;
        if (!ObjectUtil.areEqual(paddingHorizontal, that.paddingHorizontal)) return false;
        if (!ObjectUtil.areEqual(paddingVertical, that.paddingVertical)) return false;
        if (Float.compare(marginHorizontal, that.marginHorizontal) != 0) return false;
        return Float.compare(marginVertical, that.marginVertical) == 0;
    }

    /**
     * Combines fields in declaration order with multiplier 31. Only backgroundImage,
     * backgroundBinding and the two Float paddings are null-checked, so a null in any other
     * reference field throws NullPointerException.
     */
    @Override
    public int hashCode() {
        int result = backgroundColor.hashCode();
        result = 31 * result + textColor.hashCode();
        result = 31 * result + shapeBackgroundColor.hashCode();
        result = 31 * result + borderColor.hashCode();
        result = 31 * result + Float.hashCode(borderWidth);
        result = 31 * result + Float.hashCode(cornerRadius);
        result = 31 * result + Integer.hashCode(opacity);
        result = 31 * result + Boolean.hashCode(backgroundEnabled);
        result = 31 * result + Integer.hashCode(backgroundOpacity);
        result = 31 * result + Boolean.hashCode(shadow);
        result = 31 * result + Float.hashCode(padding);
        result = 31 * result + fontFamily.hashCode();
        result = 31 * result + Float.hashCode(fontSize);
        result = 31 * result + fontWeight.hashCode();
        result = 31 * result + Float.hashCode(letterSpacing);
        result = 31 * result + textAlignment.hashCode();
        result = 31 * result + clickAction.hashCode();
        result = 31 * result + longPressAction.hashCode();
        result = 31 * result + appearance.hashCode();
        result = 31 * result + (backgroundImage == null ? 0 : backgroundImage.hashCode());
        result = 31 * result + (backgroundBinding == null ? 0 : backgroundBinding.hashCode());
        result = 31 * result + Boolean.hashCode(backgroundBlur);
        result = 31 * result + Float.hashCode(backgroundBlurRadius);
        result = 31 * result + gradientColor.hashCode();
        result = 31 * result + Integer.hashCode(gradientAngle);
        result = 31 * result + shadowColor.hashCode();
        result = 31 * result + Boolean.hashCode(textShadow);
        result = 31 * result + fontStyle.hashCode();
        result = 31 * result + textTransform.hashCode();
        result = 31 * result + Float.hashCode(lineHeight);
        result = 31 * result + presetId.hashCode();
        result = 31 * result + presetName.hashCode();
        result = 31 * result + Float.hashCode(contentScale);
        result = 31 * result + (paddingHorizontal == null ? 0 : paddingHorizontal.hashCode());
        result = 31 * result + (paddingVertical == null ? 0 : paddingVertical.hashCode());
        result = 31 * result + Float.hashCode(marginHorizontal);
        result = 31 * result + Float.hashCode(marginVertical);
        return result;
    }

    /**
     * Lists every field as name=value in declaration order; null fields print as "null".
     */
    @Override
    public String toString() {
        return "WidgetStyle("
                + "backgroundColor=" + backgroundColor + ", "
                + "textColor=" + textColor + ", "
                + "shapeBackgroundColor=" + shapeBackgroundColor + ", "
                + "borderColor=" + borderColor + ", "
                + "borderWidth=" + borderWidth + ", "
                + "cornerRadius=" + cornerRadius + ", "
                + "opacity=" + opacity + ", "
                + "backgroundEnabled=" + backgroundEnabled + ", "
                + "backgroundOpacity=" + backgroundOpacity + ", "
                + "shadow=" + shadow + ", "
                + "padding=" + padding + ", "
                + "fontFamily=" + fontFamily + ", "
                + "fontSize=" + fontSize + ", "
                + "fontWeight=" + fontWeight + ", "
                + "letterSpacing=" + letterSpacing + ", "
                + "textAlignment=" + textAlignment + ", "
                + "clickAction=" + clickAction + ", "
                + "longPressAction=" + longPressAction + ", "
                + "appearance=" + appearance + ", "
                + "backgroundImage=" + backgroundImage + ", "
                + "backgroundBinding=" + backgroundBinding + ", "
                + "backgroundBlur=" + backgroundBlur + ", "
                + "backgroundBlurRadius=" + backgroundBlurRadius + ", "
                + "gradientColor=" + gradientColor + ", "
                + "gradientAngle=" + gradientAngle + ", "
                + "shadowColor=" + shadowColor + ", "
                + "textShadow=" + textShadow + ", "
                + "fontStyle=" + fontStyle + ", "
                + "textTransform=" + textTransform + ", "
                + "lineHeight=" + lineHeight + ", "
                + "presetId=" + presetId + ", "
                + "presetName=" + presetName + ", "
                + "contentScale=" + contentScale + ", "
                + "paddingHorizontal=" + paddingHorizontal + ", "
                + "paddingVertical=" + paddingVertical + ", "
                + "marginHorizontal=" + marginHorizontal + ", "
                + "marginVertical=" + marginVertical
                + ")";
    }
}
