package unnamed;

/**
 * Stand-in for the mobile ads SDK's constants (no ads SDK in this build): the asset keys whose
 * presence lets a native ad view take a click. With no ads SDK there are none, so no click is made.
 */
public final class AdConstants {
    public static final KeyList CLICK_KEYS = new KeyList();
}
