/*
 * Holds the arguments of one grid-cell render so it can be run again later with only a composer.
 * invoke forwards every stored value to AppContext.renderCell, using $title to build the flags
 * argument and passing $titleEndPadding last. The second invoke argument is ignored.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function2;

public final class GridCellContent implements Function2 {
    public final Supplier2 $feedbackShape;
    public final ModifierChain $modifier;
    public final boolean $selected;
    public final ItemColors $colors;
    public final ItemShape $shape;
    public final ItemBorder $border;
    public final Function3 $content;
    public final int $title;
    public final short $titleEndPadding;

    public GridCellContent(Supplier2 feedbackShape, ModifierChain modifier, boolean selected, ItemColors colors, ItemShape shape, ItemBorder border, Function3 content, int title, int titleEndPadding) {
        this.$feedbackShape = feedbackShape;
        this.$modifier = modifier;
        this.$selected = selected;
        this.$colors = colors;
        this.$shape = shape;
        this.$border = border;
        this.$content = content;
        this.$title = title;
        // Narrowing to short keeps only the low 16 bits, so values outside -32768..32767 wrap; for
        // example 40000 becomes -25536.
        this.$titleEndPadding = (short) titleEndPadding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is forced on before fixFlags, so a stored 6 goes in as 7.
        int iFixFlags = ObjectUtil.fixFlags(this.$title | 1);
        AppContext.renderCell(this.$feedbackShape, this.$modifier, this.$selected, this.$colors, this.$shape, this.$border, this.$content, composer, iFixFlags, this.$titleEndPadding);
        return Unit.INSTANCE;
    }
}
