/*
 * Three raw lists kept in step, so index i holds one name together with its lower and upper bound.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Named value ranges collected one by one (a name with its lower and upper bound at the same
 * index); TileLayoutManager turns them into arrays with a zeroed count for each name.
 */
public final class BoundsBuilder {
    public final ArrayList names = new ArrayList();
    public final ArrayList lowerBounds = new ArrayList();
    public final ArrayList upperBounds = new ArrayList();
}
