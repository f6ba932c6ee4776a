package unnamed;

/** Stand-in for the mobile ads SDK's placement callback (no ads SDK in this build). */
public interface PlacementCallback {
}
