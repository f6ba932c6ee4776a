/*
 * A single method; implementers route the payload and gather its results into holder.
 */
package unnamed;

/** Takes a received payload with the holder its results are gathered in (ResultConsumer kind 2). */
public interface PayloadDispatcher {
    void dispatch(ResultPayload payload, MultiTypeHolder holder);
}
