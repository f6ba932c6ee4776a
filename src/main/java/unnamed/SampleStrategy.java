/*
 * Holds Glide downsample strategy constants and an option, stored under Glide's downsampler key,
 * whose default is CENTER_OUTSIDE, plus overridable sample-size and scale-factor hooks.
 */
package unnamed;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public abstract class SampleStrategy {
    public static final DownsampleStrategy STRATEGY_TWO = DownsampleStrategy.FIT_CENTER;
    public static final DownsampleStrategy STRATEGY_ZERO = DownsampleStrategy.AT_LEAST;
    public static final DownsampleStrategy STRATEGY_ONE = DownsampleStrategy.CENTER_OUTSIDE;
    public static final DownsampleStrategy STRATEGY_THREE = DownsampleStrategy.AT_MOST;
    public static final boolean ENABLED;
    public static final DownsampleStrategy DEFAULT_STRATEGY;
    public static final Option<DownsampleStrategy> DOWNSAMPLE_OPTION;

    public int getSampleSize(int widthInput, int heightInput, int widthOutput, int heightOutput) {
        // The base implementation returns 2 whatever the dimensions.
        return 2;
    }

    public float getScaleFactor(int widthInput, int heightInput, int widthOutput, int heightOutput) {
        // Takes the larger output-to-input ratio, capped at 1: a 1000x500 input into 200x200 gives
        // max(0.2, 0.4) = 0.4, while upscaling ratios return 1.
        return Math.min(1.0F, Math.max((float)widthOutput / (float)widthInput, (float)heightOutput / (float)heightInput));
    }

    static {
        DEFAULT_STRATEGY = STRATEGY_ONE;
        DOWNSAMPLE_OPTION = Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT_STRATEGY);
        ENABLED = true;
    }
}
