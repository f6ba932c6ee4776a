/*
 * Four priority levels; ordinal 0 is IMMEDIATE and ordinal 3 is LOW.
 */
package unnamed;

public enum Priority2 {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW;
}
