package unnamed;

public abstract class SampleStrategy {
    public static final StrategyImpl STRATEGY_TWO = new StrategyImpl((byte)2);
    public static final StrategyImpl STRATEGY_ZERO = new StrategyImpl((byte)0);
    public static final StrategyImpl STRATEGY_ONE = new StrategyImpl((byte)1);
    public static final StrategyImpl STRATEGY_THREE = new StrategyImpl((byte)3);
    public static final boolean ENABLED;
    public static final StrategyImpl DEFAULT_STRATEGY;
    public static final OptionKey DOWNSAMPLE_OPTION;

    public int getSampleSize(int widthInput, int heightInput, int widthOutput, int heightOutput) {
        return 2;
    }

    public float getScaleFactor(int widthInput, int heightInput, int widthOutput, int heightOutput) {
        return Math.min(1.0F, Math.max((float)widthOutput / (float)widthInput, (float)heightOutput / (float)heightInput));
    }

    static {
        DEFAULT_STRATEGY = STRATEGY_ONE;
        DOWNSAMPLE_OPTION = OptionKey.of(DEFAULT_STRATEGY, "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy");
        ENABLED = true;
    }
}
