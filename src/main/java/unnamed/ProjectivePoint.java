/*
 * Immutable curve point with three big-integer coordinates.
 */
package unnamed;

import java.math.BigInteger;

/** A curve point in Jacobian coordinates (X, Y, Z): affine x = X / Z², y = Y / Z³; Z = 0 is infinity. */
public final class ProjectivePoint {
    public final BigInteger x;
    public final BigInteger y;
    public final BigInteger z;

    public ProjectivePoint(BigInteger x, BigInteger y, BigInteger z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final boolean isInfinity() {
        // Only Z's sign is read: (12, 24, 2) maps to affine (3, 3), while any point with Z of 0 is
        // infinity whatever X and Y hold.
        return this.z.signum() == 0;
    }
}
