/*
 * Groups six resolved text styles into one immutable set. The styles are addressed by position, so
 * each StyleToken constant names one field.
 */
package unnamed;

/** The six text styles a StyleToken picks from. */
public final class StyleSet {
    public final ResolvedStyle first;
    public final ResolvedStyle second;
    public final ResolvedStyle third;
    public final ResolvedStyle fourth;
    public final ResolvedStyle fifth;
    public final ResolvedStyle sixth;

    /**
     * Arguments fill the fields in order, so swapping two changes which style a token resolves to.
     */
    public StyleSet(ResolvedStyle first, ResolvedStyle second, ResolvedStyle third, ResolvedStyle fourth, ResolvedStyle fifth, ResolvedStyle sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }
}
