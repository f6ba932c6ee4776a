package unnamed;

/** A client of a platform service: the lowest service version it works with. */
public interface ApiClient {
    int minVersion();
}
