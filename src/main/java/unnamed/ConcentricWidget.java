/*
 * Draws one ring per comma-separated entry of the "values" option, each clamped to 0..1, all
 * centred in the bounds over a faint shared track.
 */
package unnamed;

/** Type "rings": one ring a value of the option values ("0.8,0.5": fractions, outermost first), each inside the last. */
public final class ConcentricWidget implements Widget {
    @Override
    public String getType() {
        return "rings";
    }

    @Override
    public void draw(DrawContext ctx) {
        String[] values = FontFileReader.getString(ctx.options, "values", "0.75,0.5,0.25").split(",");
        // Half the smaller side, so the outermost ring fits a non-square area.
        float radius = Math.min(ctx.bounds.width(), ctx.bounds.height()) / 2.0F;
        // Leaves room for n rings spaced 1.5 thicknesses apart plus one spare: three values and
        // radius 60 give 60 / 5.5, about 10.9.
        float thickness = radius / (values.length * 1.5F + 1.0F);
        int track = ColorUtils.withAlpha(0.16F, ctx.getForegroundColor());
        for (int i = 0; i < values.length; i++) {
            float frac;
            try {
                frac = DefaultColorPicker.clamp(Float.parseFloat(values[i].trim()), 0.0F, 1.0F);
            } catch (NumberFormatException e) {
                // An entry that is not a number draws as an empty ring instead of stopping the
                // rest.
                frac = 0.0F;
            }
            // Each inner ring is fainter, so the rings tell apart in one colour.
            int accent = ColorUtils.withAlpha(1.0F - i * 0.25F, ctx.theme.accentColor);
            WidgetCanvas.drawRing(ctx.canvas, ctx.bounds.centerX(), ctx.bounds.centerY(), radius - thickness / 2.0F - i * thickness * 1.5F, frac, track, accent, thickness);
        }
    }
}
