package unnamed;

/**
 * Stand-in for the mobile ads SDK's offline ping store (no ads SDK in this build): the count of
 * pings marked sent.
 */
public final class PingDao {
    public int sentCount;
}
