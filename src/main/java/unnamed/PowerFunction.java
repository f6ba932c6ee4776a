package unnamed;

/**
 * Maps a double through a power curve: mode 0 takes the exponent-th root, and any other mode
 * raises the input to the exponent.
 */
public final class PowerFunction implements UnaryDoubleFunction {
    public final byte mode;
    public final double exponent;

    public PowerFunction(double d, byte mode) {
        this.mode = mode;
        this.exponent = d;
    }

    @Override
    public final double evaluate(double x) {
        switch (this.mode) {
            case 0:
                double exponent = this.exponent;
                // Negative inputs clamp to 0; for example, with exponent 2, mode 0 maps -4 to 0
                // and 9 to 3.
                if (x < 0) {
                    x = 0;
                }
                return Math.pow(x, 1.0 / exponent);
        }
        double exponent = this.exponent;
        if (x < 0) {
            x = 0;
        }
        return Math.pow(x, exponent);
    }
}
