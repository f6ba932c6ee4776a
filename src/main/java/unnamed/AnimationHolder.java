package unnamed;

public final class AnimationHolder {

    public final SuspendFunction function;

    public AnimationHolder(SuspendFunction suspendFunction) {
        this.function = suspendFunction;
    }

    // Sets the x value and resets the y value to zero.
    public static void setPosition(AnimationHolder animationHolder, float f) {
        SuspendFunction suspendFunction = animationHolder.function;
        suspendFunction.x.set(f);
        suspendFunction.y.set(0.0f);
    }
}
