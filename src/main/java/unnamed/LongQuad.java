/*
 * Immutable tuple of four longs with value-based equals and hashCode.
 */
package unnamed;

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
                if (ObjectUtil.areEqual(this.first, quad.first) && ObjectUtil.areEqual(this.second, quad.second) && ObjectUtil.areEqual(this.third, quad.third) && ObjectUtil.areEqual(this.fourth, quad.fourth)) {
                    return true;
                }

                return false;
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from the first field's hash times 31, combines it with the second and then the
        // third through ErrorLogger.hashCombineInt with 31 each time, and adds the fourth field's
        // hash without further multiplying.
        int hash = ErrorLogger.hashCombineInt(Long.hashCode(this.third), ErrorLogger.hashCombineInt(Long.hashCode(this.second), Long.hashCode(this.first) * 31, 31), 31);
        return Long.hashCode(this.fourth) + hash;
    }
}
