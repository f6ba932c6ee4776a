/*
 * Pairs a key factory with a span function for one interval. getKey hands back the stored key
 * factory, and span is a public field with no accessor here.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * The content of one interval of a paged grid: the key factory of its items, and the span
 * function that gives each item's span (a LongValue) from the span scope and its place in the
 * interval.
 */
public final class PageSection implements IntervalContent {
    public final Computation key;
    public final Function2 span;

    public PageSection(Computation key, Function2 span) {
        this.key = key;
        this.span = span;
    }

    @Override
    public Computation getKey() {
        return key;
    }
}
