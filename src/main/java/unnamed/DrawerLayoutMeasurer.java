/*
 * Bundles the drawer grid's measure inputs into one object. Every field is final and set only in
 * the constructor, so an instance stands for exactly one set of arguments, and different arguments
 * need a new instance.
 */
package unnamed;

/** The drawer grid's measure settings: AppOrderStore.composeDrawerLayout remembers one per set of arguments. */
public final class DrawerLayoutMeasurer implements LayoutMeasurer {
    public final ScrollableListState state;
    public final boolean vertical;
    public final ColumnWidth columns;
    public final ProviderGetter itemProvider;
    public final VerticalAlign verticalAlign;
    public final HorizontalSpacing horizontalSpacing;
    public final ScopeHandle scope;
    public final LayoutContext layoutContext;
    public final OverscrollSpec overscroll;
    public final HorizontalAlign horizontalAlign;
    public final VerticalSpacing verticalSpacing;

    /**
     * Each argument is stored as given, with no copying or checks, so a null passes straight
     * through to whatever measures with it.
     */
    public DrawerLayoutMeasurer(ScrollableListState state, boolean vertical, ColumnWidth columns, ProviderGetter itemProvider, VerticalAlign verticalAlign, HorizontalSpacing horizontalSpacing, ScopeHandle scope, LayoutContext layoutContext, OverscrollSpec overscroll, HorizontalAlign horizontalAlign, VerticalSpacing verticalSpacing) {
        this.state = state;
        this.vertical = vertical;
        this.columns = columns;
        this.itemProvider = itemProvider;
        this.verticalAlign = verticalAlign;
        this.horizontalSpacing = horizontalSpacing;
        this.scope = scope;
        this.layoutContext = layoutContext;
        this.overscroll = overscroll;
        this.horizontalAlign = horizontalAlign;
        this.verticalSpacing = verticalSpacing;
    }
}
