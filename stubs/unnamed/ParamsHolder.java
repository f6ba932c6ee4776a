package unnamed;

/** Stand-in for the mobile ads SDK's adapter parameters of a mediated load (no ads SDK in this build). */
public final class ParamsHolder {
}
