/*
 * Captures every argument of DrawContent.render so the call can be replayed later as a
 * two-argument function. invoke treats its first argument as the Composer and ignores the second.
 * It recomputes both change-flag words before rendering and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DrawWrapper implements Function2 {

    public final ModifierChain modifier;
    public final ContentState state;
    public final PaddingSpec leadingPadding;
    public final PaddingSpec trailingPadding;
    public final Function2 content;
    public final Function3 overlay;
    public final float weight;
    public final ShapeSpec shape;
    public final ColorSpec colors;
    public final int flagsA;
    public final int flagsB;

    public DrawWrapper(ModifierChain modifier, ContentState state, PaddingSpec leadingPadding, PaddingSpec trailingPadding, Function2 content, Function3 overlay, float weight, ShapeSpec shape, ColorSpec colors, int flagsA, int flagsB) {
        this.modifier = modifier;
        this.state = state;
        this.leadingPadding = leadingPadding;
        this.trailingPadding = trailingPadding;
        this.content = content;
        this.overlay = overlay;
        this.weight = weight;
        this.shape = shape;
        this.colors = colors;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is forced on before updateFlags, so flagsA 6 becomes 7 while flagsA 7 stays 7.
        int changed = ObjectUtil.updateFlags(this.flagsA | 1);
        // flagsB goes through updateFlags with no bit forced.
        int changed2 = ObjectUtil.updateFlags(this.flagsB);
        DrawContent.render(this.modifier, this.state, this.leadingPadding, this.trailingPadding, this.content, this.overlay, this.weight, this.shape, this.colors, composer, changed, changed2);
        return Unit.INSTANCE;
    }
}
