package unnamed;

/** Stand-in for the mobile ads SDK's ping factory (no ads SDK in this build). */
public final class PingFactory {

    public PingBuilder create() {
        return new PingBuilder();
    }
}
