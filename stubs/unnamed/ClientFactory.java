package unnamed;

/** Stand-in for the ads SDK's client factory (no ads SDK in this build); Builder2 takes it. */
public final class ClientFactory {
}
