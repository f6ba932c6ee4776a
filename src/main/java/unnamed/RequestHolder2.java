/*
 * Mutable holder for a single RequestState reference.
 */
package unnamed;

public final class RequestHolder2 {
  public RequestState holder;
}
