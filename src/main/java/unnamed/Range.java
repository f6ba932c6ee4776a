/*
 * Looks up stored signals by the timestamp they were saved under.
 */
package unnamed;

/** Signals kept from an earlier request, looked up by the time they were stored. */
public interface Range {
    String lookup(long timestamp);
}
