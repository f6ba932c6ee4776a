/*
 * A sample that pairs a time value with its metadata. Both getters return the stored fields
 * unchanged.
 */
package unnamed;

public final class TimedSample extends Sample {
    public final long timeUs;

    public final SampleMetadata metadata;

    public TimedSample(long timeUs, SampleMetadata metadata) {
        this.timeUs = timeUs;
        this.metadata = metadata;
    }

    @Override
    public final long getTimeUs() {
        return timeUs;
    }

    @Override
    public final ResponseBodySource getMetadata() {
        return metadata;
    }
}
