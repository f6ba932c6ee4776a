/*
 * Three display modes for a placed watch face, one enum constant each.
 */
package unnamed;

/**
 * How a placed watch face shows: always, never, or until it has been idle for its idle seconds,
 * then fading out.
 */
public enum FaceState {
    SHOW,
    HIDE,
    IDLE
}
