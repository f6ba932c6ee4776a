/*
 * Three transaction modes, DEFERRED, IMMEDIATE and EXCLUSIVE, with ordinals in that order.
 */
package unnamed;

public enum TransactionMode {
   DEFERRED,
   IMMEDIATE,
   EXCLUSIVE;
}
