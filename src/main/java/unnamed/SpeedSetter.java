/*
 * A single-method callback that receives the new playback speed as a float.
 */
package unnamed;

/** Sets the playback speed of an animation. */
public interface SpeedSetter {
    void setSpeed(float speed);
}
