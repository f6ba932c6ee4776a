/*
 * Two-method interface giving a pooled connection and the planner behind it.
 */
package unnamed;

/**
 * Finds a connection for a call (ConnectionFinder), over the routes its planner offers.
 */
public interface ConnectionLocator {
    PooledConnection findConnection();

    ConnectPlanner getConnectionPool();
}
