/*
 * A callback contract for reporting progress as a fraction, a scale value, and completion.
 */
package unnamed;

public interface ProgressCallbacks {
    void onProgress(float fraction);
    void onScale(float scale);
    void onComplete();
}
