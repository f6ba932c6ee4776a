/*
 * Single-method interface that takes one object and gives one object back.
 */
package unnamed;

/** A one-argument function: a snapshot's read observer, a span's key or span factory, a callback. */
public interface Computation {
    Object invoke(Object arg);
}
