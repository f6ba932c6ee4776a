/*
 * A delivery hook that passes a result and whether this is the first delivery.
 */
package unnamed;

/** Hands a result to its receiver; first tells whether this is the first delivery. */
public interface ResultDeliverer {
    void deliver(DeliveryResult result, boolean first);
}
