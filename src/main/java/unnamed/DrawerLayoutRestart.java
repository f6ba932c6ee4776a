/*
 * Captures every argument of one AppOrderStore.composeDrawerLayout call so that Compose can call
 * it again to restart it. invoke receives the composer and replays the call with the stored
 * values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts AppOrderStore.composeDrawerLayout with the same arguments; bit 0 of the first flags forces the body to run. */
public final class DrawerLayoutRestart implements Function2<Object, Object, Unit> {
    public final ModifierChain modifier;
    public final ScrollableListState state;
    public final ColumnWidth columns;
    public final boolean vertical;
    public final FlingSpec fling;
    public final boolean showIndicator;
    public final OverscrollHost overscroll;
    public final HorizontalAlign horizontalAlign;
    public final VerticalAlign verticalAlign;
    public final VerticalSpacing verticalSpacing;
    public final HorizontalSpacing horizontalSpacing;
    public final ContentBlock content;
    /**
     * The flag words from the first call. They are replayed unchanged, except for the bit that
     * invoke sets on changed.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public DrawerLayoutRestart(ModifierChain modifier, ScrollableListState state, ColumnWidth columns, boolean vertical, FlingSpec fling, boolean showIndicator, OverscrollHost overscroll, HorizontalAlign horizontalAlign, VerticalAlign verticalAlign, VerticalSpacing verticalSpacing, HorizontalSpacing horizontalSpacing, ContentBlock content, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.state = state;
        this.columns = columns;
        this.vertical = vertical;
        this.fling = fling;
        this.showIndicator = showIndicator;
        this.overscroll = overscroll;
        this.horizontalAlign = horizontalAlign;
        this.verticalAlign = verticalAlign;
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public Unit invoke(Object composer, Object flags) {
        // The second argument is ignored. changed | 1 sets bit 0 on every restart (for example,
        // 0x30 becomes 0x31), while changed1 and defaults go through as stored; the cast assumes
        // the first argument is a Composer.
        AppOrderStore.composeDrawerLayout(modifier, state, columns, vertical, fling, showIndicator, overscroll, horizontalAlign, verticalAlign, verticalSpacing, horizontalSpacing, content, (Composer) composer, changed | 1, changed1, defaults);
        return Unit.INSTANCE;
    }
}
