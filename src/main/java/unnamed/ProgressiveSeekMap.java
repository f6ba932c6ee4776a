/*
 * Seeks by linear interpolation: a time in microseconds becomes a granule count through the sample
 * rate, and that count is scaled into the span between the start and end positions. Every time is
 * seekable, and a single target is returned as both seek points.
 */
package unnamed;

import java.math.BigInteger;

public final class ProgressiveSeekMap implements SeekTable {
    public final SeekerState source;
    
    public ProgressiveSeekMap(final SeekerState source) {
        this.source = source;
    }
    
    @Override
    public final long getDuration() {
        final SeekerState source = this.source;
        // Total granules over the sample rate, in microseconds. For example, 96000 granules at
        // 48000 Hz gives 2,000,000 µs.
        return source.totalGranules * 1000000L / source.reader.sampleRate;
    }
    
    @Override
    public final SeekTargets getSeekPoints(final long n) {
        final SeekerState source = this.source;
        // BigInteger keeps the product of the granule count and the position span from overflowing
        // a long. The final division by totalGranules assumes that count is not zero.
        final long longValue = BigInteger.valueOf(source.reader.sampleRate * n / 1000000L).multiply(BigInteger.valueOf(source.endPosition - source.startPosition)).divide(BigInteger.valueOf(source.totalGranules)).longValue();
        final String summary = DeviceInfo.summary;
        final SeekerState source2 = this.source;
        final long start = source2.startPosition;
        // Steps 30000 back from the estimate and clamps the result into the range from
        // startPosition to endPosition - 1. With start 1000, end 101000, 96000 granules and 48000
        // Hz, a seek to 1,000,000 µs estimates 50000 and returns 21000.
        final SeekTarget target = new SeekTarget(n, Math.max(start, Math.min(longValue + start - 30000L, source2.endPosition - 1L)));
        return new SeekTargets(target, target);
    }
    
    @Override
    public final boolean isSeekable() {
        return true;
    }
}
