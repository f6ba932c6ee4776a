/*
 * Steps of one connection attempt, driven in turn, with cancel to abandon it and getNext to derive
 * a retry.
 */
package unnamed;

/**
 * One attempt to connect over a route: the TCP step (connectTcp), then the rest (getPending) unless
 * it is ready already; getResult gives the connection, getNext a plan to retry with.
 */
public interface ConnectPlan {
    boolean isReady();

    ConnectOutcome connectTcp();

    ConnectOutcome getPending();

    PooledConnection getResult();

    void cancel();

    ConnectPlan getNext();
}
