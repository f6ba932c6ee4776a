/*
 * A single callback that receives the Reward the ad granted.
 */
package unnamed;

/** Told when a rewarded ad has earned its reward (the spin wheel's extra spin, TypedHolder2). */
public interface ComponentCreator {
    void grantExtraSpin(Reward reward);
}
