package unnamed;

/** The scope an animation runs in. */
public interface AnimationScope {
}
