/*
 * Immutable value describing a size change: an alignment, a size function, a finite animation spec
 * and a clip flag, with equality, hashing and a readable string built over all four fields.
 */
package unnamed;

public final class ChangeSize {
    public final Alignment alignment;
    public final Function1 size;
    public final FiniteAnimationSpec animationSpec;
    public final boolean clip;

    public ChangeSize(Alignment alignment, Function1 size,
                     FiniteAnimationSpec animationSpec, boolean clip) {
        this.alignment = alignment;
        this.size = size;
        this.animationSpec = animationSpec;
        this.clip = clip;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChangeSize)) {
            return false;
        }
        ChangeSize changeSize = (ChangeSize) other;
        // Object fields are compared through Intrinsics.f in declaration order, returning false at
        // the first mismatch; clip is compared last with ==.
        if (!Intrinsics.f(this.alignment, changeSize.alignment)) {
            return false;
        }
        if (!Intrinsics.f(this.size, changeSize.size)) {
            return false;
        }
        if (!Intrinsics.f(this.animationSpec, changeSize.animationSpec)) {
            return false;
        }
        return this.clip == changeSize.clip;
    }

    @Override
    public final int hashCode() {
        // Computes ((alignment*31 + size)*31 + spec)*31, then adds 1231 when clip is true or 1237
        // when it is false; it calls hashCode on all three object fields, so none of them may be
        // null.
        return Boolean.hashCode(this.clip) + ((this.animationSpec.hashCode() + ((this.size.hashCode() + (this.alignment.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ChangeSize(alignment=" + this.alignment + ", size=" + this.size + ", animationSpec=" + this.animationSpec + ", clip=" + this.clip + ")";
    }
}
