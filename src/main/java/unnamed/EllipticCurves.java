/*
 * Provides the three NIST prime curves, loaded from the platform's EC provider, along with a point
 * validation check and group arithmetic. A point enters through toProjective as (x, y, 1).
 * doublePoint and addPoints then work in Jacobian form, where affine x = X/Z² and y = Y/Z³, which
 * avoids modular inversion. The point at infinity is represented as (1, 1, 0). Callers pass the
 * curve coefficient a and the field prime p, and getModulus supplies p.
 */
package unnamed;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.spec.ECFieldFp;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

/**
 * The NIST prime curves and point arithmetic on a curve y² = x³ + ax + b over a prime field, in
 * Jacobian coordinates.
 */
public final class EllipticCurves {
    /**
     * These are loaded at class initialisation; if the provider lacks one of the curves, the
     * exception from named makes class initialisation fail.
     */
    public static final ECParameterSpec NIST_P256 = named("secp256r1");
    public static final ECParameterSpec NIST_P384 = named("secp384r1");
    public static final ECParameterSpec NIST_P521 = named("secp521r1");

    private EllipticCurves() {
    }

    /**
     * Asks the EC AlgorithmParameters for the named curve and converts the result to an
     * ECParameterSpec. Any GeneralSecurityException is rethrown as an unchecked exception.
     */
    private static ECParameterSpec named(String name) {
        try {
            AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
            parameters.init(new ECGenParameterSpec(name));
            return parameters.getParameterSpec(ECParameterSpec.class);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Curve " + name + " is not available", e);
        }
    }

    /** Same curve, generator, order and cofactor. */
    public static boolean isSameSpec(ECParameterSpec one, ECParameterSpec two) {
        // Cofactor is an int, so == compares values. Curve equality covers the field and the
        // coefficients a and b.
        return one.getCurve().equals(two.getCurve()) && one.getGenerator().equals(two.getGenerator())
                && one.getOrder().equals(two.getOrder()) && one.getCofactor() == two.getCofactor();
    }

    /** The prime p of the curve's field. */
    public static BigInteger getModulus(EllipticCurve curve) {
        // Curves over binary fields are rejected because all arithmetic here is modulo a prime.
        if (!(curve.getField() instanceof ECFieldFp)) {
            throw new IllegalArgumentException("Only curves over prime order fields are supported");
        }
        return ((ECFieldFp) curve.getField()).getP();
    }

    /** Fails unless point lies on curve (coordinates in [0, p) and y² = x³ + ax + b mod p). */
    public static void checkPointOnCurve(ECPoint point, EllipticCurve curve) {
        BigInteger p = getModulus(curve);
        BigInteger x = point.getAffineX();
        BigInteger y = point.getAffineY();
        // ECPoint.POINT_INFINITY has null affine coordinates, so this catches it before the range
        // checks.
        if (x == null || y == null) {
            throw new IllegalArgumentException("point is at infinity");
        }
        // Coordinates must already be reduced; for example, x = p is rejected even though it
        // equals 0 mod p.
        if (x.signum() == -1 || x.compareTo(p) >= 0) {
            throw new IllegalArgumentException("x is out of range");
        }
        if (y.signum() == -1 || y.compareTo(p) >= 0) {
            throw new IllegalArgumentException("y is out of range");
        }
        BigInteger lhs = y.multiply(y).mod(p);
        // Computes (x² + a)·x + b, which is x³ + ax + b. Example: with p = 17, a = 2, b = 2 and
        // point (5, 1), lhs is 1 and rhs is 137 mod 17 = 1, so the point passes.
        BigInteger rhs = x.multiply(x).add(curve.getA()).multiply(x).add(curve.getB()).mod(p);
        if (!lhs.equals(rhs)) {
            throw new IllegalArgumentException("Point is not on curve");
        }
    }

    /** (x, y) as (x, y, 1); the point at infinity as (1, 1, 0). */
    public static ProjectivePoint toProjective(ECPoint point, BigInteger modulus) {
        // Infinity is checked first because it has no affine coordinates to read.
        if (point.equals(ECPoint.POINT_INFINITY)) {
            return new ProjectivePoint(BigInteger.ONE, BigInteger.ONE, BigInteger.ZERO);
        }
        // Coordinates are reduced here, so negative or oversized inputs are normalised rather than
        // rejected.
        return new ProjectivePoint(point.getAffineX().mod(modulus), point.getAffineY().mod(modulus), BigInteger.ONE);
    }

    /** 2P, for a curve with coefficient a, modulo p. */
    public static ProjectivePoint doublePoint(ProjectivePoint point, BigInteger a, BigInteger p) {
        // A point with y = 0 is its own negative, so its double is infinity.
        if (point.isInfinity() || point.y.signum() == 0) {
            return new ProjectivePoint(BigInteger.ONE, BigInteger.ONE, BigInteger.ZERO);
        }
        BigInteger x = point.x;
        BigInteger y = point.y;
        BigInteger z = point.z;
        BigInteger ySquared = y.multiply(y).mod(p);
        // S = 4XY² and M = 3X² + aZ⁴ are the Jacobian doubling terms.
        BigInteger s = BigInteger.valueOf(4).multiply(x).multiply(ySquared).mod(p);
        BigInteger zSquared = z.multiply(z).mod(p);
        BigInteger m = BigInteger.valueOf(3).multiply(x).multiply(x)
                .add(a.multiply(zSquared).multiply(zSquared)).mod(p);
        // X3 = M² − 2S, Y3 = M(S − X3) − 8Y⁴ and Z3 = 2YZ, each reduced by mod, which never
        // returns a negative value. Example: doubling (5, 1, 1) with p = 17 and a = 2 gives (7, 7,
        // 2), which is affine (6, 3).
        BigInteger x3 = m.multiply(m).subtract(s.shiftLeft(1)).mod(p);
        BigInteger y3 = m.multiply(s.subtract(x3)).subtract(BigInteger.valueOf(8).multiply(ySquared).multiply(ySquared)).mod(p);
        BigInteger z3 = BigInteger.valueOf(2).multiply(y).multiply(z).mod(p);
        return new ProjectivePoint(x3, y3, z3);
    }

    /** P + Q, for a curve with coefficient a, modulo p. */
    public static ProjectivePoint addPoints(ProjectivePoint one, ProjectivePoint two, BigInteger a, BigInteger p) {
        // Infinity is the identity, so the other point is returned itself, not a copy.
        if (one.isInfinity()) {
            return two;
        }
        if (two.isInfinity()) {
            return one;
        }
        // U1, U2, S1 and S2 bring both points to a common denominator: equal U values mean equal
        // affine x, and equal S values mean equal affine y.
        BigInteger z1Squared = one.z.multiply(one.z).mod(p);
        BigInteger z2Squared = two.z.multiply(two.z).mod(p);
        BigInteger u1 = one.x.multiply(z2Squared).mod(p);
        BigInteger u2 = two.x.multiply(z1Squared).mod(p);
        BigInteger s1 = one.y.multiply(z2Squared).multiply(two.z).mod(p);
        BigInteger s2 = two.y.multiply(z1Squared).multiply(one.z).mod(p);
        // With the same x, opposite y means P + (−P), which is infinity. The same y means the
        // points coincide, where H would be 0, so doubling is used instead.
        if (u1.equals(u2)) {
            if (!s1.equals(s2)) {
                return new ProjectivePoint(BigInteger.ONE, BigInteger.ONE, BigInteger.ZERO);
            }
            return doublePoint(one, a, p);
        }
        BigInteger h = u2.subtract(u1).mod(p);
        BigInteger r = s2.subtract(s1).mod(p);
        BigInteger hSquared = h.multiply(h).mod(p);
        BigInteger hCubed = hSquared.multiply(h).mod(p);
        BigInteger u1hSquared = u1.multiply(hSquared).mod(p);
        // H = U2 − U1 and R = S2 − S1, then X3 = R² − H³ − 2U1H². Example: adding (5, 1, 1) and
        // (6, 3, 1) modulo 17 with a = 2 gives H = 1, R = 2 and X3 = −7 mod 17 = 10.
        BigInteger x3 = r.multiply(r).subtract(hCubed).subtract(u1hSquared.shiftLeft(1)).mod(p);
        BigInteger y3 = r.multiply(u1hSquared.subtract(x3)).subtract(s1.multiply(hCubed)).mod(p);
        // Example continued: Y3 = 2·(5 − 10) − 1 = −11 mod 17 = 6 and Z3 = 1, so the sum is (10,
        // 6).
        BigInteger z3 = h.multiply(one.z).multiply(two.z).mod(p);
        return new ProjectivePoint(x3, y3, z3);
    }
}
