/*
 * One link of a modifier chain; node refers to this object unless it is reassigned, and the two
 * int fields are bit masks of node kinds.
 */
package unnamed;

/**
 * A node of the modifier chain: node is the node itself, child the next one down, kindSet the
 * kinds this node carries and aggregateChildKindSet those of it and every node below.
 */
public class BaseNode implements NodeHolder {
    public BaseNode node = this;
    public BaseNode child;
    public int kindSet;
    public int aggregateChildKindSet;
}
