package unnamed;

/** Stand-in for the ads SDK's target of a request (no ads SDK in this build). */
public interface RequestTarget {
}
