package unnamed;

/**
 * Immutable holder of four longs with value equality.
 */
public final class LongQuad {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public LongQuad(long oneV, long twoV, long threeV, long fourV) {
        this.first = oneV;
        this.second = twoV;
        this.third = threeV;
        this.fourth = fourV;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other != null && other instanceof LongQuad) {
                LongQuad quad = (LongQuad)other;
                // The seed is read but takes no part in the comparison.
                int seed = HashSeeds.seed;
                if (LongEquality.equal(this.first, quad.first) && LongEquality.equal(this.second, quad.second) && LongEquality.equal(this.third, quad.third) && LongEquality.equal(this.fourth, quad.fourth)) {
                    return true;
                }

                return false;
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        int seed = HashSeeds.seed;
        // Hash folds the fields in order first, second, third, then adds fourth, so swapping
        // fields changes the result.
        int hash = StringUtil.hashLong(StringUtil.hashLong(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third);
        return Long.hashCode(this.fourth) + hash;
    }
}
