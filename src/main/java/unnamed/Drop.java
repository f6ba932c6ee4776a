/*
 * Mutable state for one drop, with no behaviour of its own. Every field starts at zero or false
 * until the code simulating the glass fills it in.
 */
package unnamed;

/**
 * A water drop on the depth wallpaper's glass, in surface pixels. It rests for restTime seconds,
 * then may slide for slideTime seconds; trailDistance is how far it slid since it last left a
 * trail drop. It ages until its lifetime ends; phase offsets its sideways sway.
 */
public final class Drop {
    public float x;
    public float y;
    public float radius;
    public float age;
    public float lifetime;
    public float restTime;
    public float slideTime;
    public boolean sliding;
    public float trailDistance;
    public float phase;
}
