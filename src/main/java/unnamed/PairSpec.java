/*
 * Stores a list of numeric pairs as two parallel frozen FloatLists: x values in one and y values
 * in the other, index by index.
 */
package unnamed;

public final class PairSpec {
    public final FloatList x;
    public final FloatList y;

    static {
        // Builds a default instance; the result is not kept
        ContactPickResult[] pair = new ContactPickResult[2];
        Float zero = 0.0f;
        pair[0] = new ContactPickResult(zero, zero);
        Float half = 0.5f;
        pair[1] = new ContactPickResult(half, half);
        new PairSpec(pair);
    }

    public PairSpec(ContactPickResult... pairs) {
        this.x = new FloatList(pairs.length);
        this.y = new FloatList(pairs.length);
        int i = 0;
        while (true) {
            if (i >= pairs.length) {
                break;
            }
            ContactPickResult pair = pairs[i];
            // Each pair's components must be Number instances; anything else throws
            // ClassCastException during construction.
            this.x.add(((Number) pair.x).floatValue());
            this.y.add(((Number) pair.y).floatValue());
            i++;
        }
        FloatListUtil.freeze(this.x);
        FloatListUtil.freeze(this.y);
    }
}
