/*
 * Holds a timestamp source with a frame position and two nanosecond times; one constructor wraps
 * an AudioTrack with a new AudioTimestamp, the other takes ByteBuffers and every value directly.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

import java.nio.ByteBuffer;

public final class AudioTimestampHolder {
   public final Object source;
   public final Object timestamp;
   public long positionFrames;
   public long timeNanos;
   public long elapsedNanos;

   /**
    * After this constructor the position and time fields keep their default value of zero.
    */
   public AudioTimestampHolder(AudioTrack source) {
      this.source = source;
      this.timestamp = new AudioTimestamp();
   }

   public AudioTimestampHolder(ByteBuffer source, long positionFrames, long timeNanos, long elapsedNanos, ByteBuffer timestamp) {
      this.source = source;
      this.positionFrames = positionFrames;
      this.timeNanos = timeNanos;
      this.elapsedNanos = elapsedNanos;
      this.timestamp = timestamp;
   }

}
