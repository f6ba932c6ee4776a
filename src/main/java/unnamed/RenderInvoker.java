/*
 * Captures every argument of one RenderUtils.render call so it can be replayed with a new
 * composer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The restart block RenderUtils.render (a design's preview in the gallery) leaves in its scope: it
 * composes the preview again with a composer.
 */
public final class RenderInvoker implements
        Function2 {
    public final WidgetDefinition profile;
    public final WidgetStyle source;
    public final ModifierChain layout;
    public final Object target;
    /**
     * width and quality are narrowed to short in the constructor, so values outside -32768..32767
     * wrap, while height stays an int.
     */
    public final short width;
    public final int height;
    public final boolean flagA;
    public final boolean flagB;
    public final short quality;

    public RenderInvoker(WidgetDefinition profile, WidgetStyle source, ModifierChain layout, Object target, int width, int height, boolean flagA, boolean flagB, int quality) {
        this.profile = profile;
        this.source = source;
        this.layout = layout;
        this.target = target;
        this.width = (short) width;
        this.height = height;
        this.flagA = flagA;
        this.flagB = flagB;
        this.quality = (short) quality;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer canvasDrawScope = (Composer) o;
        // The second argument must be a boxed Integer, or the cast throws before rendering.
        int intValue = ((Integer) o1).intValue();
        RenderUtils.render(
                profile,
                source, layout, target, width, height, flagA, flagB, canvasDrawScope,
                ObjectUtil.updateChangedFlags(quality | 1)
        );
        return Unit.INSTANCE;
    }
}
