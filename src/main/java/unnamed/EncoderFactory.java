/*
 * Creates MainActivityHolder encoders for a media type, but only for encoding kinds in the
 * supported set given at construction; the shared EventSender and SchedulerHolder are passed
 * unchanged to every encoder it makes.
 */
package unnamed;

import java.util.Set;

public final class EncoderFactory implements EncoderProvider {
    public final EventSender bufferAllocator;
    public final SchedulerHolder encoderConfig;
    public final Set supportedEncodings;

    public EncoderFactory(Set supportedEncodings, EventSender bufferAllocator, SchedulerHolder encoderConfig) {
        this.supportedEncodings = supportedEncodings;
        this.bufferAllocator = bufferAllocator;
        this.encoderConfig = encoderConfig;
    }

    public final MainActivityHolder newEncoder(String mediaType, EncodingKind quality, EncoderOptions config) {
        // An unsupported kind fails fast with IllegalArgumentException, and the message lists the
        // whole supported set.
        if(!this.supportedEncodings.contains(quality)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", quality, this.supportedEncodings));
        }

        return new MainActivityHolder(this.bufferAllocator, mediaType, quality, config, this.encoderConfig, (byte) 17);
    }
}
