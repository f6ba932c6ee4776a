/*
 * Only wraps one PageState, whose reference is final and is set once by the constructor.
 */
package unnamed;

/**
 * Holds the page change a TypedHolder finishes (its default execute: a desktop page was removed).
 */
public final class PageHolder {
    public final PageState state;

    public PageHolder(PageState state) {
        this.state = state;
    }
}
