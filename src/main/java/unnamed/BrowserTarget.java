/*
 * Three fixed targets, ALL, CHROME and CONTENT, with no fields or behavior.
 */
package unnamed;

public enum BrowserTarget {
    ALL,
    CHROME,
    CONTENT
}
