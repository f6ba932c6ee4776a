/*
 * Treats a multi-dimensional value as independent damped springs, one per index, each solved in
 * closed form. valueAt and velocityAt evaluate every dimension at a play time, durationNanos
 * searches for when the slowest dimension settles, and endVelocity combines the two. All methods
 * expect the three vectors to have the same length, and each dimension's offset is measured from
 * its target.
 */
package unnamed;

/**
 * Animates each dimension of a ValueVector with its own FloatSpring (MultiTypeHolder kind 26):
 * spring is a SpecProvider giving the spring of each index, or one FloatSpring for all of them.
 */
public final class SpecAdapter {
    /**
     * Either a SpecProvider or one spring shared by every index; springAt checks which on each
     * call.
     */
    public final Object spring;
    public final int kind;

    public SpecAdapter(Object spring, int kind) {
        this.spring = spring;
        this.kind = kind;
    }

    public long durationNanos(ValueVector initial, ValueVector targetValue, ValueVector velocity) {
        long longest = 0L;
        for (int i = 0; i < initial.size(); i++) {
            FloatSpring s = springAt(i);
            float x0 = initial.get(i) - targetValue.get(i);
            float v0 = velocity.get(i);
            // Stepped in whole milliseconds until offset and speed are both within the threshold;
            // a spring that never settles stops at one minute.
            long ms = 0L;
            // Tests each millisecond in turn. A dimension that settles at 350 ms is checked 351
            // times (0 through 350), each time evaluating offset and possibly speed.
            while (ms < 60000L && (Math.abs(offset(s, x0, v0, ms / 1000.0)) > s.threshold
                    || Math.abs(speed(s, x0, v0, ms / 1000.0)) > s.threshold)) {
                ms++;
            }
            // The slowest dimension sets the duration; multiplying by 10^6 turns ms into ns.
            longest = Math.max(longest, ms * 1000000L);
        }
        return longest;
    }

    public ValueVector valueAt(long playTimeNanos, ValueVector initial, ValueVector targetValue, ValueVector velocity) {
        double t = playTimeNanos / 1.0e9;
        float[] out = new float[initial.size()];
        for (int i = 0; i < out.length; i++) {
            // The spring gives the distance from the target, so the target is added back to get
            // the value.
            out[i] = targetValue.get(i) + (float) offset(springAt(i), initial.get(i) - targetValue.get(i), velocity.get(i), t);
        }
        return new ValueVector(out);
    }

    public ValueVector velocityAt(long playTimeNanos, ValueVector initial, ValueVector targetValue, ValueVector velocity) {
        double t = playTimeNanos / 1.0e9;
        float[] out = new float[initial.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = (float) speed(springAt(i), initial.get(i) - targetValue.get(i), velocity.get(i), t);
        }
        return new ValueVector(out);
    }

    public ValueVector endVelocity(ValueVector initial, ValueVector targetValue, ValueVector velocity) {
        // Evaluates the velocity at the settle time. That is within the threshold unless the
        // one-minute cap was reached.
        return velocityAt(durationNanos(initial, targetValue, velocity), initial, targetValue, velocity);
    }

    private FloatSpring springAt(int index) {
        return (FloatSpring) (spring instanceof SpecProvider ? ((SpecProvider) spring).get(index) : spring);
    }

    /** Distance from the target after t seconds, starting x0 away with speed v0. */
    private static double offset(FloatSpring s, double x0, double v0, double t) {
        // The square root of stiffness serves as the natural frequency, as for a unit mass.
        double w = Math.sqrt(s.stiffness);
        double z = s.damping;
        // damping is the damping ratio: above 1 the spring has two real decay rates, exactly 1 is
        // the critical case, and below 1 it oscillates while decaying.
        if (z > 1.0) {
            double r1 = -z * w + w * Math.sqrt(z * z - 1.0);
            double r2 = -z * w - w * Math.sqrt(z * z - 1.0);
            // c1 and c2 are fixed by the start state: c1 + c2 = x0 and c1·r1 + c2·r2 = v0.
            double c2 = (v0 - r1 * x0) / (r2 - r1);
            double c1 = x0 - c2;
            return c1 * Math.exp(r1 * t) + c2 * Math.exp(r2 * t);
        }
        if (z == 1.0) {
            // With stiffness 100 (w = 10), x0 = 1 and v0 = 0, at t = 0.2 this gives (1 +
            // 10·0.2)·e^−2 ≈ 0.406.
            return (x0 + (v0 + w * x0) * t) * Math.exp(-w * t);
        }
        double wd = w * Math.sqrt(1.0 - z * z);
        // sinC makes the derivative at t = 0 equal v0.
        double sinC = (z * w * x0 + v0) / wd;
        return Math.exp(-z * w * t) * (x0 * Math.cos(wd * t) + sinC * Math.sin(wd * t));
    }

    /** Speed after t seconds, starting x0 away with speed v0. */
    private static double speed(FloatSpring s, double x0, double v0, double t) {
        double w = Math.sqrt(s.stiffness);
        double z = s.damping;
        if (z > 1.0) {
            double r1 = -z * w + w * Math.sqrt(z * z - 1.0);
            double r2 = -z * w - w * Math.sqrt(z * z - 1.0);
            double c2 = (v0 - r1 * x0) / (r2 - r1);
            double c1 = x0 - c2;
            // The derivative of offset, taken term by term.
            return c1 * r1 * Math.exp(r1 * t) + c2 * r2 * Math.exp(r2 * t);
        }
        if (z == 1.0) {
            double c2 = v0 + w * x0;
            return (c2 - w * (x0 + c2 * t)) * Math.exp(-w * t);
        }
        double wd = w * Math.sqrt(1.0 - z * z);
        double sinC = (z * w * x0 + v0) / wd;
        double e = Math.exp(-z * w * t);
        // By the product rule: the decay's derivative times the offset, plus the decay times the
        // oscillation's derivative.
        return -z * w * offset(s, x0, v0, t) + e * (-wd * x0 * Math.sin(wd * t) + wd * sinC * Math.cos(wd * t));
    }
}
