/*
 * Single-method callback receiving a LottieComposition and returning any result object.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;

@FunctionalInterface
public interface ResultCallback5 {
    Object onResult(final LottieComposition resultValue);
}
