package unnamed;

/** Content run against a host and the state remembered for it. */
public interface ContentCallback {
    void onContent(HostController host, HostState state);
}
