/*
 * Lets a resolver test a key and holder, then build its pending request.
 */
package unnamed;

public interface ItemResolver {
    boolean matches(ItemKey key, ItemHolder holder);

    PendingResolution createRequest(ItemKey key, ItemHolder holder);
}
