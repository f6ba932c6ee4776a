/*
 * Steps a damped spring in closed form. computeState turns the elapsed ms into seconds and
 * measures the offset from finalPosition. It then chooses the overdamped, critical or underdamped
 * solution by dampingRatio and writes the result into one SpringState. That SpringState is reused
 * by every call, so a caller must copy position and velocity before the next step.
 */
package unnamed;

/**
 * A damped spring pulling towards finalPosition. computeState steps it by a time in ms; the
 * animation counts as settled when both speed and distance are under their thresholds.
 */
public final class SpringModel {
    public double finalPosition;
    /**
     * Stiffness 1500 gives a natural frequency of about 38.7 rad/s for a unit mass; a ratio of 0.5
     * makes the spring oscillate.
     */
    public double stiffness = 1500.0;
    public double dampingRatio = 0.5;
    public float velocityThreshold = 1.0f;
    public float positionThreshold = 0.001f;
    /**
     * The same instance is returned from every computeState call and overwritten each time.
     */
    private final SpringState state = new SpringState();

    /** Position and velocity deltaMs after (value, velocity), by the closed-form spring solution. */
    public SpringState computeState(double value, double velocity, long deltaMs) {
        // deltaMs 16 gives t = 0.016 s.
        double t = deltaMs / 1000.0;
        double omega = Math.sqrt(this.stiffness);
        double zeta = this.dampingRatio;
        double x0 = value - this.finalPosition;
        double x;
        double v;
        if (zeta > 1.0) {
            // overdamped: two real decay rates
            double root = Math.sqrt(zeta * zeta - 1.0);
            double r1 = -omega * (zeta - root);
            double r2 = -omega * (zeta + root);
            // Chosen so that x(0) = x0 and v(0) = velocity.
            double c2 = (x0 * r1 - velocity) / (r1 - r2);
            double c1 = x0 - c2;
            x = c1 * Math.exp(r1 * t) + c2 * Math.exp(r2 * t);
            v = c1 * r1 * Math.exp(r1 * t) + c2 * r2 * Math.exp(r2 * t);
        } else if (zeta == 1.0) {
            // critically damped
            double c1 = x0;
            // With stiffness 100, x0 = 1, velocity 0 and t = 0.1, c2 is 10 and decay is e^−1 ≈
            // 0.368, so x ≈ 0.736 and v = (10 − 10·2)·0.368 ≈ −3.68.
            double c2 = velocity + omega * x0;
            double decay = Math.exp(-omega * t);
            x = (c1 + c2 * t) * decay;
            v = (c2 - omega * (c1 + c2 * t)) * decay;
        } else {
            // underdamped: a decaying oscillation
            double dampedOmega = omega * Math.sqrt(1.0 - zeta * zeta);
            double cos = Math.cos(dampedOmega * t);
            double sin = Math.sin(dampedOmega * t);
            // b makes the starting velocity match.
            double b = (zeta * omega * x0 + velocity) / dampedOmega;
            double decay = Math.exp(-zeta * omega * t);
            x = decay * (x0 * cos + b * sin);
            v = decay * (-zeta * omega * (x0 * cos + b * sin) + dampedOmega * (b * cos - x0 * sin));
        }
        // The offset is added back to finalPosition and narrowed to float.
        this.state.position = (float) (x + this.finalPosition);
        this.state.velocity = (float) v;
        return this.state;
    }
}
