package unnamed;

/** Stand-in for the mobile ads SDK's placement request (no ads SDK in this build). */
public final class PlacementRequest {
}
