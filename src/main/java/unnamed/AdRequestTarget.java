/*
 * Declares one method: submit hands over a request parcel tagged with the app's identifier.
 */
package unnamed;

/** The connected remote service that takes a request posted for an app (PolymorphicHolder kind 21). */
public interface AdRequestTarget {
    void submit(String appIdentifier, RequestParcel request);
}
